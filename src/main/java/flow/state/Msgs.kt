package flow.state

object Msgs {

    /**
     * Wraps the provided [commands] into one message
     */
    fun combine(commands: List<Action>): Message {
        return CommandsMsg(commands)
    }

    fun single(action: Action): Message = combine(listOf(action))

    /**
     * Creates a new update from the provided [state] and [commands]
     */
    fun <State : Any> createUpdate(
        state: State,
        commands: List<Action> = emptyList()
    ): Update<State> {
        return Update(state, commands)
    }

    /**
     * Creates a new update from the provided [state] and adds the passed [command]
     */
    fun <State : Any> createSingleUpdate(
        state: State,
        command: Action
    ): Update<State> {
        return createUpdate(state, listOf(command))
    }

    fun commandName(action: Action): String {
        // Anonymous classes have no simpleName, so they give an empty string.
        return action::class.simpleName.orEmpty()
    }

    fun msgName(message: Message): String {
        return message::class.simpleName.orEmpty()
    }

    fun Update<*>.appendCommands(commands: List<Action>): Update<*> {
        // The state is kept, and the new commands go after the existing ones. The result loses the
        // State type.
        return createUpdate(state, this.commands + commands)
    }

    fun Update<*>.appendCommand(command: Action): Update<*> {
        return appendCommands(listOf(command))
    }
}
