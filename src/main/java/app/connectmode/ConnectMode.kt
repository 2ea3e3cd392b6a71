/*
 * Enumerates the connection modes that can be serialized.
 */
package app.connectmode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConnectMode {
    AUTO,
    IKE_V2,
    OPEN_VPN_ALL,
    OPEN_VPN_TCP,
    OPEN_VPN_UDP,

    /**
     * Serialized as "SUPER", not by its constant name.
     */
    @SerialName("SUPER")
    SUPER_PROTO,

    INVALID
}
