package flow.state

object Msgs {

    /**
     * Wraps the provided [commands] into one message
     */
    @JvmStatic
    fun combine(commands: List<Action>): Message2<Any> {
        return RunCommandsMsg(commands)
    }

    fun single(action: Action): Message2<Any> = combine(listOf(action))

    /**
     * Creates a new update from the provided [state] and [commands]
     */
    @JvmStatic
    @JvmOverloads
    fun <State : Any> createUpdate(
        state: State,
        commands: List<Action> = emptyList()
    ): Update<State> {
        return Update(state, commands)
    }

    /**
     * Creates a new update from the provided [state] and adds the passed [command]
     */
    @JvmStatic
    fun <State : Any> createSingleUpdate(
        state: State,
        command: Action
    ): Update<State> {
        return createUpdate(state, listOf(command))
    }

    @JvmStatic
    fun commandName(action: Action): String {
        // Anonymous classes have no simpleName, so they give an empty string.
        return action::class.simpleName.orEmpty()
    }

    @JvmStatic
    fun msgName(message: Message2<*>): String {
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
