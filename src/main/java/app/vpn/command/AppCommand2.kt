package app.vpn.command

import app.connect2.ConnectViewState
import flow.state.Action
import flow.state.Message2

/**
 * The commands of the connect screen; CommandDispatcher runs each with its handler.
 */
sealed interface AppCommand2 : Action

/**
 * What a command handler emits: a message of the connect screen's state.
 */
typealias Action2 = Message2<ConnectViewState>
