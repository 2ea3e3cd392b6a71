/*
 * Holds the native banner's one-shot events, both starting as already-consumed placeholders.
 */
package app.banner2

import flow.state.ConsumedEvent
import flow.state.EventConsumer

data class NativeAdEvents(
    val showNativeAd: EventConsumer = ConsumedEvent.instance,
    val navigate: EventConsumer = ConsumedEvent.instance
)
