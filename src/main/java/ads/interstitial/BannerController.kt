/*
 * Loads an IronSource banner and turns the SDK's listener callbacks into one success or failure
 * result. Each callback logs and pushes a BannerState into a shared flow; loadBanner subscribes,
 * starts the load only once subscribed, and returns on the first Loaded or LoadFailed state.
 */
package ads.interstitial

import app.banner.BannerState
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import errors.toBannerAdException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import logging.LogLevel
import logging.log

class BannerController {
    /**
     * With replay 0, a state emitted while nobody collects is dropped; the unbounded extra buffer
     * lets tryEmit always accept states while a collector lags.
     */
    private val events = MutableSharedFlow<BannerState>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
    )

    /**
     * One listener instance serves every banner passed to loadBanner, so all of them feed the same
     * flow.
     */
    private val listener = BannerListener()

    suspend fun loadBanner(placementId: String, banner: IronSourceBannerLayout): Result<Unit> {
        // The load starts only once the collector is subscribed, so no event is missed
        val states = events.onSubscription {
            // The listener is attached before the load call so even an immediate callback reaches
            // the flow.
            banner.levelPlayBannerListener = listener
            IronSource.loadBanner(banner, placementId)
        }
        // first() stops collecting after the first result, which unsubscribes from events; Idle,
        // Loading, Shown and Hidden are skipped, so the call suspends until a load outcome
        // arrives.
        return flow {
            states.collect {
                when (it) {
                    is BannerState.LoadFailed -> emit(Result.failure(it.error))
                    BannerState.Loaded -> emit(Result.success(Unit))
                    BannerState.Idle, BannerState.Loading -> {}
                    BannerState.Shown -> {}
                    BannerState.Hidden -> {}
                }
            }
        }.first()
    }

    private inner class BannerListener : LevelPlayBannerListener {
        override fun onAdClicked(adInfo: AdInfo?) {
            log(LogLevel.DEBUG) { "IronSource on banner ad clicked: $adInfo" }
            events.tryEmit(BannerState.Idle)
        }

        override fun onAdLeftApplication(adInfo: AdInfo?) {
            log(LogLevel.DEBUG) { "IronSource on banner ad left application: $adInfo" }
            events.tryEmit(BannerState.Loading)
        }

        override fun onAdLoadFailed(ironSourceError: IronSourceError?) {
            log(LogLevel.DEBUG) { "IronSource on banner ad load failed: $ironSourceError" }
            // The SDK error may be null and is still converted; the resulting exception is both
            // logged and returned as the failure.
            val error = ironSourceError.toBannerAdException()
            log(LogLevel.WARN, error) { null }
            events.tryEmit(BannerState.LoadFailed(error))
        }

        override fun onAdLoaded(adInfo: AdInfo?) {
            log(LogLevel.DEBUG) { "IronSource on banner ad loaded: $adInfo" }
            events.tryEmit(BannerState.Loaded)
        }

        override fun onAdScreenDismissed(adInfo: AdInfo?) {
            log(LogLevel.DEBUG) { "IronSource on banner ad screen dismissed: $adInfo" }
            events.tryEmit(BannerState.Shown)
        }

        override fun onAdScreenPresented(adInfo: AdInfo?) {
            log(LogLevel.DEBUG) { "IronSource on banner ad screen presented: $adInfo" }
            events.tryEmit(BannerState.Hidden)
        }
    }
}
