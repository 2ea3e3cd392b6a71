/*
 * Forwards each dispatched action to the processor in a new coroutine on the given scope, so
 * dispatch returns without waiting for processing.
 */
package app.dispatch2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import messages.Message
import messages.MessageOptions
import th.ActionProcessor

private class ActionLauncher(
    val processor: ActionProcessor,
    private val scope: CoroutineScope,
) : ActionSink {
    override fun dispatch(action: Message, options: MessageOptions) {
        scope.launch {
            processor.process(action, options)
        }
    }
}
