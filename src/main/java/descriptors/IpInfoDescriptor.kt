package descriptors

import flow.state.Action
import flow.state.Msgs

/**
 * Command issued when the IP-info screen opens: asks whether its ads may be shown.
 */
object IpInfoDescriptor : Action {
    override fun toString(): String = Msgs.commandName(this)
}
