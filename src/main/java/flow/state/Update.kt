package flow.state

/**
 * A simple class that holds the state of an elm flow and any commands to be run
 */
data class Update<out State : Any>(
    val state: State,
    val commands: List<Action> = emptyList()
)
