package app.server2

/** Server settings as seen with the VPN up or down: with the VPN down no server is connected. */
object ServerSettingsResolver {
    fun resolve(settings: ServerSettingsState, connected: Boolean): ServerSettingsState =
        if (connected) settings else settings.copy(connectedServer = Server.empty)
}
