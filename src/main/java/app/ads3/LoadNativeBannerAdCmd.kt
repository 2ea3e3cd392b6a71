/*
 * Turns a native banner ad command into a one-message flow: createFlow casts the action,
 * fetchNativeAd asks the ad source, falls back to a load request for the screen's ad place id, and
 * wraps the ad, or null, in OnNativeBannerAdLoadResultMsg.
 */
package app.ads3

import admob.NativeBannerAdProvider as AdFetcher
import admob.SessionControllerContract
import app.effects2.OnNativeBannerAdLoadResultMsg
import app.ads.screen.AdMobNativeBannerScreen
import com.google.android.gms.ads.nativead.NativeAd
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

data class LoadNativeBannerAdCmd(
    val screen: AdMobNativeBannerScreen
) : ViewEvent {

    class NativeBannerAdHandler(
        private val source: AdFetcher,
        private val mapper: SessionControllerContract,
    ) : FlowProvider<Action> {

        private fun createAdFlow(cmd: LoadNativeBannerAdCmd): Flow<OnNativeBannerAdLoadResultMsg> = flow {
            emit(OnNativeBannerAdLoadResultMsg(fetchNativeAd(cmd)))
        }

        // Returns an already available ad; otherwise requests a load and asks the source again on success.
        private suspend fun fetchNativeAd(cmd: LoadNativeBannerAdCmd): NativeAd? = withContext(NonCancellable) {
            // Running under NonCancellable lets the load and the second source call finish even if
            // the collector cancels; a failed load yields null.
            source() ?: mapper.handle(cmd.screen.adPlaceId).map {
                source()
            }.getOrNull()
        }

        /**
         * Any action other than LoadNativeBannerAdCmd fails this cast with ClassCastException.
         */
        override fun createFlow(action: Action): Flow<EffectsMsg> = createAdFlow(action as LoadNativeBannerAdCmd)
    }
}
