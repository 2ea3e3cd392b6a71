package messages

import flow.state.Message2
import flow.state.Update

/**
 * The screen became visible (onStart). A state that keeps no visibility of its own stays as it is.
 */
object ScreenStartedMsg : Message2<Any> {
    override fun invoke(state: Any): Update<Any> = Update(state)
}

/**
 * The screen left the foreground (onStop). A state that keeps no visibility of its own stays as it is.
 */
object ScreenStoppedMsg : Message2<Any> {
    override fun invoke(state: Any): Update<Any> = Update(state)
}

fun screenStarted(): Message2<Any> = ScreenStartedMsg

fun screenStopped(): Message2<Any> = ScreenStoppedMsg
