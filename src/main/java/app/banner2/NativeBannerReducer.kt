/*
 * Produces new banner view states by copying the state with replaced events. updateEvents sends a
 * navigation event through updateState.
 */
package app.banner2

import app.navigation.NativeBannerNavigationEvent
import flow.state.OneTimeEvent

object NativeBannerReducer {

    fun updateState(
        state: NativeBannerViewState,
        transform: (NativeAdEvents) -> NativeAdEvents
    ): NativeBannerViewState {
        return state.copy(events = transform(state.events))
    }

    fun updateEvents(
        state: NativeBannerViewState,
        event: NativeBannerNavigationEvent
    ): NativeBannerViewState {
        return updateState(state) {
            // Only the navigate slot changes; showNativeAd keeps its current value.
            it.copy(navigate = OneTimeEvent(event))
        }
    }
}
