package app.nativead.usecase

import adevents.AdEventHandler
import adevents.NativeAdEvent

/**
 * Runs when the full-screen native ad screen is closed.
 */
fun interface ObserveScreenUseCase {
    suspend operator fun invoke()
}

/**
 * Reports the closed screen as a dismiss of the full-screen native ad, so whoever opened the
 * screen and waits on the ad's events sees it end.
 */
class DismissOnCloseUseCase(private val eventHandler: AdEventHandler) : ObserveScreenUseCase {
    override suspend fun invoke() {
        eventHandler.onEvent(NativeAdEvent.Dismiss)
    }
}
