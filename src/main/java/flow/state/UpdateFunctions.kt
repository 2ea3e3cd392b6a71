package flow.state

/**
 * Creates an update of [state] that runs [commands]
 */
fun <S : Any> createUpdate(state: S, commands: List<Action> = emptyList()): Update<S> =
    Msgs.createUpdate(state, commands)

/**
 * Creates an update of [state] that runs the one [command]
 */
fun <S : Any> createSingleUpdate(state: S, command: Action): Update<S> =
    Msgs.createSingleUpdate(state, command)

/**
 * Keeps the state of [update] and runs [command] after its commands
 */
fun <S : Any> appendCommand(update: Update<S>, command: Action): Update<S> =
    createUpdate(update.state, update.commands + command)

fun Action.commandName(): String = Msgs.commandName(this)

fun msgName(message: Message2<*>): String = Msgs.msgName(message)
