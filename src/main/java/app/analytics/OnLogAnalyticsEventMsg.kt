/*
 * Turns an analytics event into an update that leaves the state unchanged and emits a logging
 * effect tagged with the current confirmation name.
 */
package app.analytics

import app.connect2.ConfirmationViewState
import app.connect2.confirmationName
import app.events.LogAnalyticsEffect
import analytics.Event
import flow.state.Message2
import flow.state.Msgs

data class OnLogAnalyticsEventMsg(private val event: Event) : Message2<ConfirmationViewState> {
    override fun invoke(state: ConfirmationViewState) =
        Msgs.createSingleUpdate(state, LogAnalyticsEffect(state.confirmationName, event))
}
