/*
 * Records the newly created screen in the full screen native state after a debug log. Later
 * messages read it from there: OnNativeAdViewsInitializedMsg passes it to the cache command, and
 * OnFullScreenNativeClosedMsg builds its close event from it.
 */
package app.nativead.messages

import flow.state.Message2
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

data class OnScreenCreatedMsg(
    val screen: ScreenOnScreenSystem
) : Message2<FullScreenNativeState> {
    override fun invoke(state: FullScreenNativeState): Update<FullScreenNativeState> {
        val level = LogLevel.DEBUG
        val tags = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = {
            LogMessage.Text("on full screen native screen created")
        }
        Logger2.current()
            .takeIf { logger -> logger.isLoggable(level) }
            ?.let { logger -> logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context)) }

        // copy replaces only screen, overwriting any screen stored earlier.
        return createUpdate(state.copy(
            screen = screen
        ))
    }

}
