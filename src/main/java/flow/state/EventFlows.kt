package flow.state

import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow

object EventFlows {

    /**
     * Creates a [Flow] that will emit only once for each [value] in its [consumer]
     *
     * Can be used to emulate one time consumer behaviour
     */
    fun eventFlow(consumer: EventConsumer, value: Any = Unit): Flow<Any?> {
        return channelFlow<Any?> {
            /*Try to send values to flow's channel until it's closed*/
            consumer.consume(value) {
                // The consume scope is value, which defaults to Unit. Flows sharing the same value
                // share consumption, so a second flow gets no events that were already consumed.
                trySendBlocking(it)
            }
        }.buffer(UNLIMITED)
    }

    /**
     * Returns a [EventConsumer] that will provide its [content] for consuming
     */
    fun oneTimeEvent(previousEventConsumer: EventConsumer, content: Any?): EventConsumer {
        // The new event wraps the previous one, so consuming it first delivers any earlier content
        // not yet consumed.
        return OneTimeEvent(content, previousEventConsumer)
    }
}
