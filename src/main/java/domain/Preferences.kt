package domain

/**
 * Finds a free local port for the engine's SOCKS proxy.
 */
interface Preferences {
    suspend fun getFreePort(): Int
}
