package flow.state

/**
 * Whether an event has been handled yet.
 */
enum class ConsumedState {
    UNCONSUMED,
    CONSUMED
}
