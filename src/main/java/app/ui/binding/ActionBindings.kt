package app.ui.binding

import app.action.AccessibilityAction
import app.action.Action
import app.action.Payload
import flow.state.Message2

/** The action a click runs. */
internal val AccessibilityAction<Action>.onClick: Action
    get() = action

/** Runs the action with [payload] and returns the message for the view model. */
internal suspend fun Action.perform(payload: Payload): Message2<*> = execute(payload)
