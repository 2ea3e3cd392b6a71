package app.banner2

import app.navigation.NativeBannerNavigationEvent

/**
 * Extension forms of NativeBannerReducer, as the native banner messages call them.
 */
fun NativeBannerViewState.updateState(transform: (NativeAdEvents) -> NativeAdEvents): NativeBannerViewState =
    NativeBannerReducer.updateState(this, transform)

fun NativeBannerViewState.updateEvents(event: NativeBannerNavigationEvent): NativeBannerViewState =
    NativeBannerReducer.updateEvents(this, event)
