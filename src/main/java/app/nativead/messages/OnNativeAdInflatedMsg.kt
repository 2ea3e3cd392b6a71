/*
 * Marks that the full screen native ad view was inflated. It writes a debug log and returns the
 * state it was given, so its only effect is the log line.
 */
package app.nativead.messages

import flow.state.Message2
import flow.state.Update
import flow.state.createUpdate
import flow.state.msgName
import fullscreen.FullScreenNativeState
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

object OnNativeAdInflatedMsg : Message2<FullScreenNativeState> {

    override fun invoke(state: FullScreenNativeState): Update<FullScreenNativeState> {
        val level = LogLevel.DEBUG
        val tags = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = {
            LogMessage.Text("on full screen native ad inflated")
        }
        Logger2.current()
            .takeIf { logger -> logger.isLoggable(level) }
            ?.let { logger -> logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context)) }

        // Returns the incoming state unmodified, leaving every field as it was.
        return createUpdate(state)
    }

    /**
     * toString comes from msgName instead of the default object string.
     */
    override fun toString(): String =
        msgName(this)

}
