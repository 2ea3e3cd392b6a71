/*
 * Leaves the state unchanged and emits one LogAnalyticsEventCommand carrying the event, tagged
 * with a screen name built from the current screen's content identifier.
 */
package app.msg

import analytics.Event
import app.commands.LogAnalyticsEventCommand
import app.state.AppState
import flow.state.Message2
import flow.state.Update
import flow.state.createSingleUpdate

class OnLogAnalyticsEventMsg(
    private val event: Event
) : Message2<AppState> {

    override fun invoke(state: AppState): Update<AppState> {
        // The screen name is the prefix Dynamic_ followed by the identifier; for example, an
        // identifier of home gives Dynamic_home, and it is read from the state at the time the
        // message runs.
        return createSingleUpdate(
            state = state,
            command = LogAnalyticsEventCommand(
                screenName = "Dynamic_${state.screen.content.identifier}",
                event = event
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnLogAnalyticsEventMsg) return false

        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        return event.hashCode()
    }

    override fun toString(): String {
        return "OnLogAnalyticsEventMsg(event=$event)"
    }
}
