/*
 * Models the VPN connection lifecycle as a closed set of states. Disconnected, Connecting and
 * Disconnecting are singletons with no data, while Connected and Disabled are data classes that
 * carry details.
 */
package app.vpn.state2

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

sealed interface VpnState {
    object Disconnected : VpnState {
        /**
         * Java simpleName of this nested object gives "Disconnected", without the VpnState prefix.
         */
        override fun toString(): String {
            return Disconnected::class.java.simpleName
        }
    }

    object Connecting : VpnState {
        override fun toString(): String {
            return Connecting::class.java.simpleName
        }
    }

    /**
     * Equality and copy use only the two constructor fields; connectedAtRealtime and server just
     * return them.
     */
    data class Connected(
        val startElapsedRealTime: Long,
        val vpnServer: VpnServer,
    ) : VpnState {
        /**
         * An empty companion, which lets code elsewhere add extension functions on
         * Connected.Companion.
         */
        companion object;

        /** Elapsed-realtime moment the connection was made. */
        val connectedAtRealtime: Long get() = startElapsedRealTime

        /** The server connected to. */
        val server: VpnServer get() = vpnServer
    }

    object Disconnecting : VpnState {
        override fun toString(): String {
            return Disconnecting::class.java.simpleName
        }
    }

    data class Disabled(
        val reason: DisabledReason,
        val connectionDuration: Duration,
    ) : VpnState {
        /**
         * Disabled() equals Disabled(DisabledReason.OTHER, 0.seconds), because the data class
         * compares both fields.
         */
        constructor(reason: DisabledReason = DisabledReason.OTHER) : this(reason, 0.seconds)

        enum class DisabledReason {
            AUTH_ERROR,
            FAILURE,
            OTHER,
        }
    }
}
