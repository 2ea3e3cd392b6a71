/*
 * Wraps the Google Mobile Ads SDK's callback-based loaders for interstitial and native ads as
 * suspend functions that return a Result. Each function suspends with suspendCoroutine and is
 * resumed from an SDK callback, with success carrying the ad and failure carrying an AdError2
 * built from the LoadAdError code and text. Native loading also forwards the SDK's listener
 * callbacks to the caller's onEvent function as NativeAdEvent values. Each listener callback
 * writes a log entry through Logger2 before it acts.
 */
package ads4

import errors.AdError2
import adevents.NativeAdEvent
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

/**
 * Holds only the Context passed to each SDK load call; no loaded ad is cached, so every call
 * issues a fresh request.
 */
class AdLoadHelper(private val context: Context) {

    // Load failures are delivered as a failed Result instead of being thrown.
    suspend fun loadInterstitialAd(adUnitId: String): Result<InterstitialAd> {
        // suspendCoroutine has no cancellation hook, so the caller stays suspended until the SDK
        // invokes onAdFailedToLoad or onAdLoaded.
        return suspendCoroutine { continuation ->
            val adRequest = AdRequest.Builder().build()
            // A new default AdRequest with no extras is built for each call.
            InterstitialAd.load(
                context,
                adUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        val level = LogLevel.ERROR
                        val tags = MessagePrefix.NoPrefix
                        // The logger is dropped when ERROR is not loggable, and the safe call
                        // below then skips evaluating its arguments, so the message string is only
                        // built when it will be written. Inside the object expression, this is the
                        // anonymous callback, so the tag comes from it rather than from
                        // AdLoadHelper.
                        val logger = Logger2.current().takeIf { it.isLoggable(level) }
                        logger?.log(
                            level,
                            tags.prefixMessage(LogTags.getClassTag(this)),
                            LogMessage.Text("An error occurred while loading AdMob interstitial ad: $loadAdError")
                        )
                        // Both the numeric code and the full LoadAdError text go into AdError2;
                        // for example, a LoadAdError with code 3 yields AdError2(3, that error's
                        // toString()).
                        continuation.resume(Result.failure(AdError2(loadAdError.code, loadAdError.toString())))
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        val level = LogLevel.DEBUG
                        val tags = MessagePrefix.NoPrefix
                        val logger = Logger2.current().takeIf { it.isLoggable(level) }
                        logger?.log(
                            level,
                            tags.prefixMessage(LogTags.getClassTag(this)),
                            LogMessage.Text("successfully loaded AdMob interstitial ad: $ad")
                        )
                        // The ad is returned unshown; showing it is up to whoever receives the
                        // Result.
                        continuation.resume(Result.success(ad))
                    }
                }
            )
        }
    }

    // Load failures are delivered as a failed Result instead of being thrown.
    suspend fun loadNativeAd(adUnitId: String, onEvent: (NativeAdEvent) -> Unit): Result<NativeAd> {
        // The native ad itself arrives through the forNativeAd lambda, which resumes with success;
        // the listener's onAdLoaded only emits an event. The listener stays attached to the
        // loader, so click, impression and close events can keep reaching onEvent after this
        // function has returned.
        return suspendCoroutine { continuation ->
            AdLoader.Builder(context, adUnitId).forNativeAd { nativeAd ->
                continuation.resume(Result.success(nativeAd))
            }.withAdListener(
                object : AdListener() {
                    // Each listener callback logs with the ad unit id in the text, then maps to
                    // one NativeAdEvent.
                    override fun onAdClicked() {
                        val level = LogLevel.DEBUG
                        val tags = MessagePrefix.NoPrefix
                        val logger = Logger2.current().takeIf { it.isLoggable(level) }
                        logger?.log(level, tags.prefixMessage(LogTags.getClassTag(this)), LogMessage.Text("on ad ($adUnitId) clicked"))
                        onEvent(NativeAdEvent.Click)
                    }

                    override fun onAdClosed() {
                        val level = LogLevel.DEBUG
                        val tags = MessagePrefix.NoPrefix
                        val logger = Logger2.current().takeIf { it.isLoggable(level) }
                        logger?.log(level, tags.prefixMessage(LogTags.getClassTag(this)), LogMessage.Text("on ad ($adUnitId) closed"))
                        onEvent(NativeAdEvent.Dismiss)
                    }

                    // Failure is reported twice, first as a Fail event holding the same AdError2
                    // instance, then as the failed Result that ends the suspension.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        val level = LogLevel.ERROR
                        val tags = MessagePrefix.NoPrefix
                        val logger = Logger2.current().takeIf { it.isLoggable(level) }
                        logger?.log(
                            level,
                            tags.prefixMessage(LogTags.getClassTag(this)),
                            LogMessage.Text("on ad ($adUnitId) failed to load $loadAdError")
                        )
                        val error = AdError2(loadAdError.code, loadAdError.toString())
                        onEvent(NativeAdEvent.Fail(error))
                        continuation.resume(Result.failure(error))
                    }

                    override fun onAdImpression() {
                        val level = LogLevel.DEBUG
                        val tags = MessagePrefix.NoPrefix
                        val logger = Logger2.current().takeIf { it.isLoggable(level) }
                        logger?.log(level, tags.prefixMessage(LogTags.getClassTag(this)), LogMessage.Text("on ad ($adUnitId) impression"))
                        onEvent(NativeAdEvent.Impression)
                    }

                    // Emits Success only; the Result comes from the forNativeAd lambda, not from
                    // here.
                    override fun onAdLoaded() {
                        val level = LogLevel.DEBUG
                        val tags = MessagePrefix.NoPrefix
                        val logger = Logger2.current().takeIf { it.isLoggable(level) }
                        logger?.log(level, tags.prefixMessage(LogTags.getClassTag(this)), LogMessage.Text("on ad ($adUnitId) loaded"))
                        onEvent(NativeAdEvent.Success)
                    }

                    override fun onAdOpened() {
                        val level = LogLevel.DEBUG
                        val tags = MessagePrefix.NoPrefix
                        val logger = Logger2.current().takeIf { it.isLoggable(level) }
                        logger?.log(level, tags.prefixMessage(LogTags.getClassTag(this)), LogMessage.Text("on ad ($adUnitId) opened"))
                        // Opening the ad is reported as Other, the same event used for
                        // swipe-gesture clicks, so onEvent cannot tell the two apart.
                        onEvent(NativeAdEvent.Other)
                    }

                    override fun onAdSwipeGestureClicked() {
                        val level = LogLevel.DEBUG
                        val tags = MessagePrefix.NoPrefix
                        val logger = Logger2.current().takeIf { it.isLoggable(level) }
                        logger?.log(
                            level,
                            tags.prefixMessage(LogTags.getClassTag(this)),
                            LogMessage.Text("on ad ($adUnitId) swipe gesture clicked")
                        )
                        // Swipe-gesture clicks are reported as Other rather than Click, so a
                        // consumer counting Click events does not see them.
                        onEvent(NativeAdEvent.Other)
                    }
                }
            ).withNativeAdOptions(NativeAdOptions.Builder().build()).build().loadAd(AdRequest.Builder().build())
        }
    }
}
