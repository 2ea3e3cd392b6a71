package app.reducer.connection

import app.connect2.ConnectState
import app.connect2.ConnectViewState
import app.events2.EventProvider
import flow.state.Update

/**
 * Top-level forms of the ReducerUtils helpers, for the messages that call them unqualified.
 */
fun expectState(
    c: ConnectViewState,
    expected: ConnectState,
    block: (ConnectViewState) -> Update<ConnectViewState>
): Update<ConnectViewState> = ReducerUtils.expectState(c, expected, block)

fun withCommand(c: ConnectViewState, event: EventProvider): ConnectViewState =
    ReducerUtils.withCommand(c, event)

fun ConnectViewState.resetState(): ConnectViewState = ReducerUtils.resetState(this)
