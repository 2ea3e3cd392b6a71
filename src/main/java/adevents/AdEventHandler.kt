package adevents

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Relays the events of one kind of native ad (banner or full-screen) from the loader's listener to
 * whoever shows the ad. Events sent while nobody collects are dropped.
 */
class AdEventHandler {
    private val mutableEvents = MutableSharedFlow<NativeAdEvent>(extraBufferCapacity = 64)

    val events: SharedFlow<NativeAdEvent> = mutableEvents.asSharedFlow()

    fun onEvent(event: NativeAdEvent) {
        mutableEvents.tryEmit(event)
    }
}
