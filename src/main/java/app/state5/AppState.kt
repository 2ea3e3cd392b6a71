/*
 * Sealed base for app states; toString delegates to Msgs.commandName.
 */
package app.state5

import flow.state.Action
import flow.state.Msgs

sealed class AppState : Action {
    override fun toString() = Msgs.commandName(this)
}
