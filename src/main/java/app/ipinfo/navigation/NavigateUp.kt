package app.ipinfo.navigation

import flow.state.Action
import flow.state.Msgs

/**
 * Toolbar back on the IP-info screen: the exit interstitial is checked before the screen closes.
 */
object NavigateUp : Action {
    override fun toString(): String = Msgs.commandName(this)
}
