package analytics.events

import flow.state.Action

/**
 * The analytics commands [CommandRouter] routes.
 */
sealed interface Command : Action
