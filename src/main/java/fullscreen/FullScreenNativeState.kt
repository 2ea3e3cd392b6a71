package fullscreen

import flow.state.ConsumedEvent
import flow.state.EventConsumer
import screens.ScreenOnScreenSystem
import uistate.UiState

/**
 * State of the full-screen native ad screen.
 *
 * [screen] is empty until OnScreenCreatedMsg records the one the activity was opened for.
 * [nativeAd] carries the ad to inflate, [close] the navigation that closes the screen, and
 * [navigation] the content shown inside the screen's own navigation host.
 */
data class FullScreenNativeState(
    val screen: ScreenOnScreenSystem = ScreenOnScreenSystem("", ""),
    val nativeAd: EventConsumer = ConsumedEvent.instance,
    val close: EventConsumer = ConsumedEvent.instance,
    override val navigation: EventConsumer = ConsumedEvent.instance,
) : UiState {
    /** The ad to inflate. */
    fun nativeAds(): EventConsumer = nativeAd

    /** Navigation of the activity itself (closing the screen). */
    fun navigation(): EventConsumer = close

    /** Navigation inside the screen's nav host fragment. */
    fun fragmentNavigation(): EventConsumer = navigation
}
