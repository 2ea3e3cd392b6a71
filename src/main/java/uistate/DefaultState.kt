package uistate

import flow.state.ConsumedEvent
import flow.state.ConsumedState
import flow.state.EventConsumer

/**
 * State of the deep-link screen (DefaultConfig): [direction] holds the navigation the screen
 * carries out, once. It starts empty (ConsumedEvent).
 */
data class DefaultState(val direction: EventConsumer) {

    constructor() : this(ConsumedEvent.instance)

    /**
     * Default-argument bridge: bit 1 of mask leaves [direction] empty; marker is ignored.
     */
    constructor(direction: EventConsumer?, mask: Int, marker: Any?) :
        this(if (mask and 1 != 0) ConsumedEvent.instance else direction!!)

    /** UNCONSUMED while no direction has been set yet, CONSUMED once one has. */
    fun consumedState(): ConsumedState =
        if (direction is ConsumedEvent) ConsumedState.UNCONSUMED else ConsumedState.CONSUMED

    /** This state with [consumer] as its direction. */
    fun withConsumer(consumer: EventConsumer): DefaultState = copy(direction = consumer)
}
