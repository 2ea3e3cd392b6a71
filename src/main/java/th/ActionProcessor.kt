package th

import messages.Message
import messages.MessageOptions

/** Runs a dispatched message to its end. */
interface ActionProcessor {
    suspend fun process(action: Message, options: MessageOptions)
}
