/*
 * Serializable action producing an OnClearDynamicStateValueMsg for its ref; the payload is not
 * read.
 */
package app.action

import app.msg.OnClearDynamicStateValueMsg
import flow.state.Message2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the encoded type name stable.
 */
@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.semantics.OnClearDynamicStateValue")
data class OnClearDynamicStateValue(
    val ref: String,
) : Action() {
    override suspend fun execute(payload: Payload): Message2<*> = OnClearDynamicStateValueMsg(ref = ref)
}
