/*
 * Action that resolves its link through the payload only when executed, then emits a deeplink
 * navigation message.
 */
package app.action

import app.msg.OnNavigateToDeeplinkMsg
import app.text.StringSource
import flow.state.Message2

data class OnNavigateToDeeplink(val link: StringSource) : Action() {

    override suspend fun execute(payload: Payload): Message2<*> {
        return OnNavigateToDeeplinkMsg(payload.value(link))
    }

}
