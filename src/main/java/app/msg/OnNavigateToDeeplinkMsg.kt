/*
 * Requests navigation to a deeplink by putting a one-time event into the state's commands field;
 * the event wraps a DeeplinkScreen built from the link and passed through createThird.
 */
package app.msg

import app.events2.DeeplinkScreen
import app.events2.DispatchBuildersKt.createThird
import app.state.AppState
import flow.state.Message2
import flow.state.OneTimeEvent
import flow.state.Update
import flow.state.createUpdate

class OnNavigateToDeeplinkMsg(
    private val link: String
) : Message2<AppState> {

    override fun invoke(state: AppState): Update<AppState> {
        // The copy sets commands to this single new event, replacing whatever value the field held
        // before rather than adding to it.
        return createUpdate(
            state.copy(
                commands = OneTimeEvent(createThird(DeeplinkScreen(link)))
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnNavigateToDeeplinkMsg) return false

        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        return link.hashCode()
    }

    override fun toString(): String {
        return "OnNavigateToDeeplinkMsg(link=$link)"
    }
}
