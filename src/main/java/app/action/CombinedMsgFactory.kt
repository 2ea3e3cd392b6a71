/*
 * Runs nested actions in sequence and bundles their messages into one CombinedMsg.
 */
package app.action

import flow.state.CombinedMsg
import flow.state.Message2

data class CombinedMsgFactory(
    val value: List<Action>,
) : Action() {

    /** The combined actions, in the order they run. */
    val factories: List<Action>
        get() = value

    /**
     * An empty list yields a CombinedMsg with no messages.
     */
    override suspend fun execute(
        payload: Payload,
    ): Message2<*> = value.map { factory ->
        factory.execute(payload)
    }.let { CombinedMsg(it as List<Message2<Any>>) }
}
