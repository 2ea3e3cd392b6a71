/*
 * Sealed action base whose execute ignores the payload and always emits a message carrying its ref
 * and value.
 */
package app.action

import app.msg.OnUpdateDynamicStateValueMsg
import flow.state.Message2

sealed class DynamicStateUpdate : Action() {

    abstract val ref: String
    abstract val value: Any

    override suspend fun execute(payload: Payload): Message2<*> {
        return OnUpdateDynamicStateValueMsg(ref, value)
    }

}
