package app.dispatch2

import messages.Message
import messages.MessageOptions

/** Takes a message and returns at once; the message is processed later. */
interface ActionSink {
    fun dispatch(action: Message, options: MessageOptions)
}
