package app.screen

import app.events2.DeeplinkScreen
import app.events2.createFourth
import flow.state.ConsumedState
import flow.state.Message2
import flow.state.Msgs
import flow.state.Update
import flow.state.consumer
import logging.AppLog
import uf.UiEvent

/**
 * Prevents the screen-created message from being handled more than once.
 * An event that is no longer unconsumed is logged and passed on unchanged.
 */
class ScreenCreatedHandler internal constructor(private val screenId: String) : Message2 {
    fun handle(change: UiEvent): Update {
        // Only an unconsumed event gets a consumer attached. Any other state means it was already
        // handled, so it is logged and returned unchanged.
        val uiState = when (change.consumedState()) {
            ConsumedState.UNCONSUMED -> {
                val fourthEvent = createFourth(DeeplinkScreen(screenId))
                change.withConsumer(
                    consumer = consumer(fourthEvent),
                )
            }
            else -> {
                AppLog.warn("OnScreenCreated called multiple times")
                change
            }
        }
        // Both branches produce an update, so a repeated call still yields one, carrying the
        // unchanged event.
        return Msgs.update(uiState)
    }
    override operator fun invoke(change: UiEvent): Update = handle(change)
    override fun toString(): String {
        return Msgs.msgName(this)
    }
}
