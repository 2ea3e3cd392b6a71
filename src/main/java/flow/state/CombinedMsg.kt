/*
 * Runs several messages as one: each sees the state left by the previous one, and their commands
 * accumulate in order.
 */
package flow.state

data class CombinedMsg(private val msgs: List<Message2<Any>>) : Message2<Any> {

    override fun invoke(state: Any): Update<Any> {
        var currentState = Msgs.createUpdate(state)
        msgs.forEach {
            val msgResult = it(currentState.state)
            currentState = msgResult.copy(
                commands = currentState.commands + msgResult.commands
            )
        }
        return currentState
    }
}
