/*
 * Reports a button click under a name resolved from the payload, which must resolve to a String.
 */
package app.action

import app.msg.ButtonClickedMsg
import app.text.StringSource
import flow.state.Message2

data class OnButtonClicked(
    val name: StringSource
) : Action() {
    override suspend fun execute(
        payload: Payload,
    ): Message2<*> = ButtonClickedMsg.create(
        name = payload.value(name) as String,
    )
}
