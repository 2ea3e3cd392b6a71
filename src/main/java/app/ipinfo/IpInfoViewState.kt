/*
 * Screen state that by default has no pending events and shows the close-ad control.
 */
package app.ipinfo

data class IpInfoViewState(
    val events: Events = Events(),
    val showCloseAd: Boolean = true,
)
