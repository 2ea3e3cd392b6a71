/*
 * Groups one country's servers with a load, premium flag and ping.
 */
package app.server2

data class ServerGroup(val country: String, val countryName: String, val serverList: List<Server>,
                       val load: Int, val isPremium: Boolean,val pingTime: Long){

    fun fastestServer(): Server? {
       // Lowest pingTime wins, with the first entry kept on ties; an empty serverList yields null.
       return  serverList.minByOrNull { it.pingTime}
    }

}
