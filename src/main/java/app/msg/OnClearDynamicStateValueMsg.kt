/*
 * Removes the entry keyed by ref from the state's dynamicState map and returns the new state as an
 * update with no command; equality and hashing depend only on ref.
 */
package app.msg

import app.state.AppState
import flow.state.Message2
import flow.state.Update
import flow.state.createUpdate

class OnClearDynamicStateValueMsg(
    private val ref: String
) : Message2<AppState> {

    override fun invoke(state: AppState): Update<AppState> {
        // Subtracting a key the map lacks returns a map with the same entries, so clearing an
        // unknown ref changes nothing.
        return createUpdate(
            state.copy(dynamicState = state.dynamicState - ref)
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnClearDynamicStateValueMsg) return false

        if (ref != other.ref) return false

        return true
    }

    override fun hashCode(): Int {
        return ref.hashCode()
    }

    override fun toString(): String {
        return "OnClearDynamicStateValueMsg(ref=$ref)"
    }
}
