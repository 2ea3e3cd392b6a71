package app.events

import flow.state.Action

/**
 * Sent once the screen has been created.
 */
object ScreenCreatedEvent : Action
