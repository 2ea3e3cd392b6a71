/*
 * Replaces the state's content with a newly loaded list and returns it as an update with no
 * command; two messages are equal when their lists are equal element by element.
 */
package app.msg

import app.commands.Command
import app.state.AppState
import flow.state.Message2
import flow.state.Update
import flow.state.createUpdate

class OnDynamicContentLoadedMsg(
    private val content: List<*>
) : Message2<AppState> {

    override fun invoke(state: AppState): Update<AppState> {
        // The list replaces the old content as a whole and is not merged, so earlier entries are
        // dropped.
        return createUpdate(
            state = state.copy(
                content = content
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnDynamicContentLoadedMsg) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }

    override fun toString(): String {
        return "OnDynamicContentLoadedMsg(content=$content)"
    }
}
