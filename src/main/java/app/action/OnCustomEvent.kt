/*
 * Logs a custom analytics event whose name is resolved from the payload.
 */
package app.action

import analytics.Event
import analytics.EventExtras
import analytics.StringValidator
import app.msg.OnLogAnalyticsEventMsg
import app.text.StringSource
import flow.state.Message2

data class OnCustomEvent(
    val name: StringSource,
) : Action() {
    override suspend fun execute(payload: Payload): Message2<*> {
        // The resolved value must be a String; it passes StringValidator.validateName before
        // Event.FACTORY builds the event.
        return OnLogAnalyticsEventMsg(
            event = Event.FACTORY.create(
                StringValidator.validateName(
                    payload.value(name) as String
                ),
                EventExtras.extras,
            )
        )
    }
}
