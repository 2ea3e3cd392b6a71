/*
 * Exercises the store from StateFactory and OneTimeEvent. In the store, each message turns the
 * state into an Update holding the new state and commands, and the command runner turns each
 * command into further messages. OneTimeEvent hands its content out once per scope key.
 */
package flow.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class MessageStoreTest {
    private data class Counter(val value: Int)
    private object Bonus : Action

    private class Add(private val amount: Int, private val command: Action? = null) : Message2<Counter> {
        /**
         * listOfNotNull drops the absent command, so a plain Add requests no work.
         */
        override fun invoke(state: Counter) = Update(Counter(state.value + amount), listOfNotNull(command))
    }

    @Test
    fun messagesReduceTheStateAndCommandsAnswerWithMessages() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Default)
        val commandRunner: (Action) -> Flow<Message2<Counter>> = { flowOf(Add(100)) }
        val store = StateFactory.createStateSource(Counter(0), commandRunner, scope, Logger { })
        store.handle(Add(1))
        store.handle(Add(2, Bonus))
        // 0 + 1 + 2 gives 3, and Bonus runs into Add(100), giving 103. Waiting on the state flow
        // does not depend on when the command's message lands.
        assertEquals(Counter(103), withTimeout(5000) { store.state.first { it.value == 103 } })
        scope.cancel()
    }

    @Test
    fun oneTimeEventIsConsumedOncePerScopeOlderContentFirst() {
        val seen = mutableListOf<Any?>()
        val event = OneTimeEvent("second", OneTimeEvent("first"))
        // The repeated consume with the same scope delivers nothing. The inner event's content
        // comes before the outer one's.
        repeat(2) { event.consume("screen") { seen.add(it) } }
        event.consume("other screen") { seen.add(it) }
        assertEquals(listOf("first", "second", "first", "second"), seen)
    }
}
