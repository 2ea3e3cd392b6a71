package domain

/**
 * Finds a free local port for the engine's SOCKS proxy.
 */
interface Preferences {
    suspend fun getFreePort(): Int

    companion object {
        /** The native lookup, falling back to a fixed port (a new provider on every call). */
        fun create(): Preferences = app.vpnconfig.FreePortProvider()
    }
}
