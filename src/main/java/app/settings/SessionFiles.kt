package app.settings

import app.vpnconfig.VpnConfig

/** The key file of a Super-protocol session. */
interface Settings2 {
    /** Writes the key file; gives its path. */
    suspend fun saveKey(): Result<String>

    suspend fun deleteKey()
}

/** The config file of a Super-protocol session. */
interface Storage {
    /** Writes the config file; gives its path. */
    suspend fun writeConfig(config: VpnConfig): Result<String>
}
