/*
 * Sets one value in the state's dynamicState map under ref, adding the key or overwriting its old
 * value; equality and hashing use both ref and value.
 */
package app.msg

import app.state.AppState
import flow.state.Message2
import flow.state.Update
import flow.state.createUpdate

class OnUpdateDynamicStateValueMsg(
    private val ref: String,
    private val value: Any
) : Message2<AppState> {

    override fun invoke(state: AppState): Update<AppState> {
        // Adding a pair builds a new map, and a ref already present keeps its key but takes the
        // new value.
        return createUpdate(
            state.copy(dynamicState = state.dynamicState + (ref to value))
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnUpdateDynamicStateValueMsg) return false

        if (ref != other.ref) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ref.hashCode()
        // Multiplying by 31 before adding mixes both fields, so swapping which field holds a hash
        // changes the result.
        result = result * 31 + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnUpdateDynamicStateValueMsg(ref=$ref, value=$value)"
    }
}
