/*
 * Holds the selected plan tab, its server list, an updating flag and a navigation event.
 */
package app.server2

import flow.state.ConsumedEvent
import flow.state.EventConsumer

data class ServerListTabViewState(
    val selectedTab: Plan,
    val serverList: List<Server>,
    val isUpdating: Boolean,
    val navigateEvent: EventConsumer = ConsumedEvent.instance
) {
    /**
     * The HISTORY tab never counts as showing servers, even when serverList is non-empty.
     */
    fun hasServersToShow(): Boolean = selectedTab != Plan.HISTORY && serverList.isNotEmpty()
}
