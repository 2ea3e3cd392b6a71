/*
 * Turns a LoadDynamicContentCmd into a cold flow. When collected, the flow asks the data source to
 * resolve the command's content reference and emits the resulting list once, wrapped in
 * OnDynamicContentLoadedMsg.
 */
package app.commands

import app.content.DynamicContentSource
import app.dynamic.content.DynamicContentRef
import app.msg.OnDynamicContentLoadedMsg
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class LoadDynamicContentCmd(val content: DynamicContentRef) : Command {
    class LoadDynamicContentHandler(private val dataSource: DynamicContentSource): FlowProvider<Action> {

        override fun createFlow(action: Action): Flow<OnDynamicContentLoadedMsg> {
            // The cast assumes this handler is only given LoadDynamicContentCmd actions; any other
            // action throws ClassCastException.
            return loadContent(action as LoadDynamicContentCmd)
        }

        fun loadContent(command: LoadDynamicContentCmd): Flow<OnDynamicContentLoadedMsg> {
            return flow {
                // A result that is not a List makes collection fail with ClassCastException before
                // anything is emitted.
                val content = dataSource.handle(command.content) as List<*>
                emit(OnDynamicContentLoadedMsg(content))
            }
        }
    }
}
