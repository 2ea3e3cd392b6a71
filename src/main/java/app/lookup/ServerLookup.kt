package app.lookup

import com.free.allconnect.bean.ServerBean

/**
 * Finds the servers the default-server map names (by their alias name, e.g. "US 1").
 */
object ServerLookup {

    @JvmStatic
    fun findByKey(key: String, servers: List<ServerBean>): ServerBean? =
        servers.firstOrNull { it.aliaName == key }

    /**
     * The picked server as a bean of its own, so later changes to the pick (such as the fixed-IP
     * override) leave the list untouched.
     */
    @JvmStatic
    fun resolveBean(found: ServerBean?): ServerBean? = found?.copy()
}
