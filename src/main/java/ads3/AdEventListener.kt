/*
 * Bridges the Mobile Ads SDK's banner callbacks into a coroutine channel: each callback sends one
 * matching BannerEvent into the producer scope the listener was built with. A failed load is also
 * logged twice, once as a warning with the raw SDK error and once as an error wrapped in AdError2,
 * before FailedToLoad is sent.
 */
package ads3

import ads.AdError2
import ads.BannerEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.MessagePrefix
import logging.LogTags

/**
 * A listener that forwards `AdListener` callbacks as [BannerEvent]s to a [channel].
 */
internal class AdEventListener(
    private val channel: ProducerScope<BannerEvent>
) : AdListener() {

    override fun onAdFailedToLoad(err: LoadAdError) {
        val logger = Logger2.current()
        if (logger.isLoggable(LogLevel.WARN)) {
            logger.log(
                LogLevel.WARN,
                MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)),
                LogMessage.Text("onAdFailedToLoad $err")
            )
        }

        // The SDK error is wrapped with its numeric code and its full string form so it can go
        // through messageWithThrowable, which is given a supplier that returns null.
        val error = AdError2(err.code, err.toString())
        val errorMessage = LogTags.messageWithThrowable({ null }, error)
        val errorLogger = Logger2.current()
        if (errorLogger.isLoggable(LogLevel.ERROR)) {
            errorLogger.log(
                LogLevel.ERROR,
                MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)),
                errorMessage(errorLogger.context)
            )
        }

        // trySendBlocking reports a closed channel in its result, which is ignored here, so a
        // callback arriving after the collector has stopped is dropped.
        channel.trySendBlocking(BannerEvent.FailedToLoad)
    }

    /**
     * The remaining callbacks map one-to-one onto BannerEvent values and do no logging.
     */
    override fun onAdImpression() {
        channel.trySendBlocking(BannerEvent.Impression)
    }

    override fun onAdClicked() {
        channel.trySendBlocking(BannerEvent.Clicked)
    }

    override fun onAdClosed() {
        channel.trySendBlocking(BannerEvent.Closed)
    }

    override fun onAdLoaded() {
        channel.trySendBlocking(BannerEvent.Loaded)
    }

    override fun onAdOpened() {
        channel.trySendBlocking(BannerEvent.Opened)
    }
}
