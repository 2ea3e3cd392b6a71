/*
 * Reacts to the full screen native ad being closed. After a debug log, it sets a one-time close
 * event for the screen held in state and returns that state together with ObserveScreenHandler.
 * Unlike the null-ad case, the screen comes from state, where OnScreenCreatedMsg stores it, rather
 * than from the message.
 */
package app.nativead.messages

import app.command.ObserveScreenHandler
import app.events2.DispatchBuildersKt.createFirst
import flow.state.Message2
import flow.state.OneTimeEvent
import flow.state.Update
import flow.state.createSingleUpdate
import fullscreen.FullScreenNativeState
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

object OnFullScreenNativeClosedMsg : Message2<FullScreenNativeState> {
    override fun invoke(state: FullScreenNativeState): Update<FullScreenNativeState> {
        val level = LogLevel.DEBUG
        val tags = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = {
            LogMessage.Text("on full screen native closed")
        }
        Logger2.current()
            .takeIf { logger -> logger.isLoggable(level) }
            ?.let { logger -> logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context)) }

        // The close event is built from state.screen as it stands when this message runs.
        return createSingleUpdate(state.copy(
            close = OneTimeEvent(createFirst(state.screen))
        ), ObserveScreenHandler)
    }

}
