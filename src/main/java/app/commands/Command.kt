package app.commands

import flow.state.Action

/**
 * The commands of this package; each is run by the handler its dispatcher maps it to.
 */
sealed interface Command : Action
