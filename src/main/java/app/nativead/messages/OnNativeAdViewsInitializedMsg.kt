/*
 * Runs once the native ad views are set up. It logs at debug level and returns the unchanged state
 * together with GetFullScreenNativeAdFromCacheCmd for the current screen, so the ad is requested
 * from the cache only after the views that display it exist.
 */
package app.nativead.messages

import app.command.GetFullScreenNativeAdFromCacheCmd
import flow.state.Message2
import flow.state.Update
import flow.state.createSingleUpdate
import flow.state.msgName
import fullscreen.FullScreenNativeState
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

object OnNativeAdViewsInitializedMsg : Message2<FullScreenNativeState> {

    override fun invoke(state: FullScreenNativeState): Update<FullScreenNativeState> {
        val level = LogLevel.DEBUG
        val tags = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = {
            LogMessage.Text("on full screen native ad views initialized")
        }
        Logger2.current()
            .takeIf { logger -> logger.isLoggable(level) }
            ?.let { logger -> logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context)) }
        // The command gets state.screen at the moment this message runs, which is the screen
        // OnScreenCreatedMsg stored.
        return createSingleUpdate(
            state,
            GetFullScreenNativeAdFromCacheCmd(state.screen)
        )
    }

    override fun toString(): String =
        msgName(this)

}
