package app.screen

import app.events2.DeeplinkScreen
import app.events2.DispatchBuildersKt.createFourth
import flow.state.ConsumedState
import flow.state.Message2
import flow.state.Msgs
import flow.state.OneTimeEvent
import flow.state.Update
import logging.AppLog
import uf.UiEvent

/**
 * Prevents the screen-created message from being handled more than once.
 * An event that is no longer unconsumed is logged and passed on unchanged.
 */
class ScreenCreatedHandler internal constructor(private val screenId: String) : Message2<UiEvent> {
    fun handle(change: UiEvent): Update<UiEvent> {
        // Only an unconsumed event gets a consumer attached. Any other state means it was already
        // handled, so it is logged and returned unchanged.
        val uiState = when (change.consumedState()) {
            ConsumedState.UNCONSUMED -> {
                val fourthEvent = createFourth(DeeplinkScreen(screenId))
                change.withConsumer(
                    consumer = OneTimeEvent(fourthEvent),
                )
            }
            else -> {
                AppLog.warn("OnScreenCreated called multiple times")
                change
            }
        }
        // Both branches produce an update, so a repeated call still yields one, carrying the
        // unchanged event.
        return Msgs.createUpdate(uiState)
    }
    override operator fun invoke(change: UiEvent): Update<UiEvent> = handle(change)
    override fun toString(): String {
        return Msgs.msgName(this)
    }
}
