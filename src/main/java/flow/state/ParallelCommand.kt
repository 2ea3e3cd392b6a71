package flow.state

/**
 * Marks a command that runs alongside the other commands of an update.
 */
interface ParallelCommand : Action
