/*
 * Handles the arrival of a full screen native ad object. With an ad, it stores the ad in state as
 * a one-time event so the screen can show it. With null, it instead stores a one-time close event
 * built from the screen this message carries. Each branch logs at debug level before returning the
 * new state.
 */
package app.nativead.messages

import ads.util.AdResponseDebugUtils.getLoadedAdSourceId
import app.events2.DispatchBuildersKt.createFirst
import com.google.android.gms.ads.nativead.NativeAd
import flow.state.Message2
import flow.state.OneTimeEvent
import flow.state.Update
import flow.state.createUpdate
import fullscreen.FullScreenNativeState
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix
import screens.ScreenOnScreenSystem

data class OnFullScreenNativeAdObjectReceivedMsg(
    private val nativeAd: NativeAd?,
    private val screen: ScreenOnScreenSystem
) : Message2<FullScreenNativeState> {
    override fun invoke(state: FullScreenNativeState): Update<FullScreenNativeState> {
        // The early return inside let means the close path below runs only when nativeAd is null.
        nativeAd?.let{
            val level = LogLevel.DEBUG
            val tags = MessagePrefix.NoPrefix
            val message: (LogContext) -> LogMessage = {
                LogMessage.Text("received full screen native ad object and requesting to show it: ${getLoadedAdSourceId(nativeAd)}")
            }
            // The message lambda runs only if the current logger accepts DEBUG, so the ad source
            // id is looked up only when the line will really be logged.
            Logger2.current()
                .takeIf { logger -> logger.isLoggable(level) }
                ?.let { logger -> logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context)) }
            return createUpdate(state.copy(
                nativeAd = OneTimeEvent(nativeAd)
            ))
        }

        val level = LogLevel.DEBUG
        val tags = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = {
            LogMessage.Text("received NULL full screen native ad object, requesting to hide the screen")
        }
        Logger2.current()
            .takeIf { logger -> logger.isLoggable(level) }
            ?.let { logger -> logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context)) }

        return createUpdate(
            state.copy(
                close = OneTimeEvent(createFirst(screen))
            )
        )
    }

}
