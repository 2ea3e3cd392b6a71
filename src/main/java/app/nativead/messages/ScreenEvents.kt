package app.nativead.messages

import app.command.LoadScreenHandler
import flow.state.Message2
import flow.state.Update
import flow.state.createSingleUpdate
import flow.state.msgName
import fullscreen.FullScreenNativeState
import messages.screenStopped

/**
 * The onStart / onStop messages of the full-screen native ad screens.
 */
object ScreenEvents {
    @JvmStatic
    fun started(): Message2<FullScreenNativeState> = ScreenStartedMsg

    @JvmStatic
    fun stopped(): Message2<Any> = screenStopped()
}

/**
 * Each start loads the subscription banner content; OnShowSubscriptionBannerMsg then opens it in
 * the screen's nav host.
 */
object ScreenStartedMsg : Message2<FullScreenNativeState> {
    override fun invoke(state: FullScreenNativeState): Update<FullScreenNativeState> =
        createSingleUpdate(state, LoadScreenHandler)

    override fun toString(): String = msgName(this)
}
