/*
 * Carries the AdScreen for which a cached full-screen native ad is wanted; its nested handler asks
 * the cache use case for the ad and emits one OnFullScreenNativeAdReceivedMsg pairing that ad with
 * the command's screen.
 */
package app.command

import app.ads.screen.AdScreen
import app.nativead.messages.OnFullScreenNativeAdReceivedMsg
import app.nativead.usecase.GetCachedFullScreenNativeAdUseCase
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class GetFullScreenNativeAdFromCacheCmd(val screen: AdScreen) : Command {

    /** Emits the cached full-screen native ad together with the command's screen. */
    class GetFullScreenNativeAdFromCacheHandler(
        private val adLoader: GetCachedFullScreenNativeAdUseCase
    ) : FlowProvider<GetFullScreenNativeAdFromCacheCmd> {
        override fun createFlow(command: GetFullScreenNativeAdFromCacheCmd): Flow<Any?> = flow {
            // The use case runs only when the flow is collected, not when createFlow is called.
            val nativeAd = adLoader()
            emit(
                OnFullScreenNativeAdReceivedMsg(
                    nativeAd = nativeAd,
                    screen = command.screen
                )
            )
        }
    }
}
