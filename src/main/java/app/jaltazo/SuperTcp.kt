/*
 * Holds TCP socket option flags and a fast-open queue length for kotlinx.serialization; every key
 * is required on decode.
 */
package app.jaltazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial names map the is-prefixed properties to snake_case keys.
 */
@Serializable
@SerialName("com.quarato.feature.vpn.jaltazo.data.dto.SuperTcp")
public data class SuperTcp(
    @SerialName("no_delay") public val isNoDelay: Boolean,
    @SerialName("keep_alive") public val isKeepAlive: Boolean,
    @SerialName("reuse_port") public val isReusePort: Boolean,
    @SerialName("fast_open") public val isFastOpen: Boolean,
    @SerialName("fast_open_qlen") public val fastOpenQlen: Int,
)
