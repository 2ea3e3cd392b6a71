/*
 * Pure helpers that return new view-state copies; showNavigation goes through update, which swaps
 * only the events bundle.
 */
package app.banner

import app.events2.EventProvider
import flow.state.OneTimeEvent

fun showNavigation(state: IronSourceBannerViewState, vpnConfig: EventProvider): IronSourceBannerViewState {
    return state.update {
        // The navigate event is replaced; the banner event is left as it was.
        it.copy(navigate = OneTimeEvent(vpnConfig))
    }
}

fun IronSourceBannerViewState.update(block: (Events) -> Events): IronSourceBannerViewState {
    return copy(events = block(events))
}
