package app.server2

/**
 * Which server list: the free one, the VIP one, the servers used before, or none.
 * The tabs of the server-list screen are named after it.
 */
enum class Plan {
    FREE, VIP, HISTORY, NONE
}
