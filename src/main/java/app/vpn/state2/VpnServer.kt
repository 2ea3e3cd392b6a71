package app.vpn.state2

/**
 * The server a VPN connection runs through, known by its country code and display name.
 */
data class VpnServer(
    val country: String?,
    val countryName: String?,
) {
    /** Key of the country's flag drawable (the country code). */
    fun iconKey(): String = country.orEmpty()

    /** Name shown for the server (the country name). */
    fun name(): String = countryName.orEmpty()
}

/** The country of the active server, as ServerManager reports it. */
typealias ServerCountry = VpnServer

/** The server location handed to the VPN service in its start intent. */
typealias ServerLocation = VpnServer
