/*
 * Describes one server entry: load, location names, connection fields, ping time and premium flag,
 * plus a shared blank value.
 */
package app.server2

data class Server(
    val load: Int,
    val country: String,
    val countryName: String,
    val aliaName: String,
    val host: String,
    val password: String,
    val seeds: String,
    val pingTime : Long,
    val isPremium: Boolean
) {
    companion object {
        /**
         * Zeroed, blank server that serves as the default for every ServerSettingsState server
         * slot.
         */
        val empty = Server(
            load = 0,
            country = "",
            countryName = "",
            aliaName = "",
            host = "",
            password = "",
            seeds = "",
            pingTime = 0,
            isPremium = false
        )
    }
}
