package flow.state

/**
 * A command that [MessageStore] runs to the end even when its scope is cancelled.
 */
interface NonCancellableAction : Action
