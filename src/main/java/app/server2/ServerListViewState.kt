/*
 * Screen state holding navigation events and whether the close ad shows.
 */
package app.server2

data class ServerListViewState(
    val events: Events = Events(),
    val showCloseAd: Boolean = false
)
