package app.action

import app.msg.Msg
import app.msg.OnNavigateToDeeplinkMsg
import app.text.StringSource

data class OnNavigateToDeeplink(val link: StringSource) : Action() {

    /**
     * The link is resolved through the payload only at execution, not when the action is built.
     */
    override suspend fun execute(payload: Payload): Msg {
        return OnNavigateToDeeplinkMsg(payload.value(link))
    }

}
