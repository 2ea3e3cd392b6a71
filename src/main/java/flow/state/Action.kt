package flow.state

/**
 * A command carried by an [Update]; the store runs it and feeds the messages it emits back in.
 */
interface Action
