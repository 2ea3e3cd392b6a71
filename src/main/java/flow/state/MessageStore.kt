/*
 * Serialises state changes through an unbounded queue: handle enqueues a message, and a single
 * loop launched on the scope applies each message to the state flow in arrival order. It then
 * launches each returned command as its own coroutine, whose resulting messages are fed back
 * through handle. Commands marked NonCancellableAction start atomically and ignore cancellation.
 */
package flow.state

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A generic [StateSource] that provides means of updating its state through the passed messasges and running commands
 */
internal class MessageStore<S : Any>(
    initialState: S,
    private val commandProcessor: (Action) -> Flow<Message2<S>>,
    private val scope: CoroutineScope,
    private val logger: Logger
) : StateSource<S> {
    private val messageQ = Channel<Message2<S>>(UNLIMITED)
    private val stateFlow = MutableStateFlow(initialState)

    /** Current state of the Store */
    override fun getState() = stateFlow.asStateFlow()

    init {
        logger { "start" }

        /*Loop for processing incoming messages.
        * Updates the state and runs any new commands.
        * Runs until the scope lives*/
        messageQ.receiveAsFlow()
            .onEach { message ->
                logger { "Handling message $message" }
                // MutableStateFlow.update may rerun its lambda when the state changes
                // concurrently, so the update is captured from the last run, which is the one that
                // was applied.
                var update: Update<S>? = null
                stateFlow.update {
                    val result = message(it)
                    update = result
                    result.state
                }
                logger { "Message result $update" }
                // Each command runs in its own coroutine, so messages from different commands can
                // interleave in the queue.
                requireNotNull(update).commands.forEach { command ->
                    scope.launch(commandContext(command), commandStart(command)) {
                        logger { "running command $command" }
                        commandProcessor(command).collect { handle(it) }
                        logger { "command completed $command" }
                    }
                }
            }
            .launchIn(scope)
    }

    /** Non-cancellable commands run outside of the scope's cancellation */
    private fun commandContext(command: Action): CoroutineContext {
        return if (isNonCancellable(command)) NonCancellable else EmptyCoroutineContext
    }

    private fun commandStart(command: Action): CoroutineStart {
        // An ATOMIC start means the command begins running even if the scope is cancelled before
        // it is dispatched.
        return if (isNonCancellable(command)) CoroutineStart.ATOMIC else CoroutineStart.DEFAULT
    }

    /**
     * Accepts a [Message] for handling
     */
    @Suppress("UNCHECKED_CAST")
    override fun handle(message: Message2<*>) {
        logger { "Accepting message $message" }
        // With an unlimited channel, trySend fails only when the channel is closed, and check then
        // throws an IllegalStateException.
        check(messageQ.trySend(message as Message2<S>).isSuccess) { "Buffer overflow" }
    }

    private fun isNonCancellable(command: Action): Boolean {
        return command is NonCancellableAction
    }
}
