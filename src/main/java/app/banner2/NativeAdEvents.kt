package app.banner2

import app.navigation.NativeBannerNavigationEvent
import flow.state.ConsumedEvent
import flow.state.EventConsumer

/**
 * Both events start consumed, so nothing fires until one is set.
 */
data class NativeAdEvents(
    val showNativeAd: EventConsumer<NativeAdOverlayEvent> = ConsumedEvent,
    val navigate: EventConsumer<NativeBannerNavigationEvent> = ConsumedEvent
)
