package model

/**
 * Events the native engine reports while it runs.
 */
enum class VpnEvent {
    /** The server stopped answering. */
    SERVER_DEAD,
}
