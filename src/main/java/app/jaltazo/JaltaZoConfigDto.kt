/*
 * Serializable connection settings whose fields are mapped to snake_case keys, with nested
 * SuperSsl and SuperTcp sections.
 */
package app.jaltazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JaltaZoConfigDto(
    @SerialName("remote_addr") val remoteAddr: String,
    @SerialName("remote_port") val remotePort: Int,
    val password: List<String>,
    val token: String,
    @SerialName("local_addr") val localAddr: String,
    @SerialName("local_port") val localPort: Int,
    @SerialName("log_level") val logLevel: Int,
    @SerialName("enable_ipv6") val enable_ipv6: Boolean,
    val ssl: SuperSsl,
    val tcp: SuperTcp,
    @SerialName("remote_server_remark") val remoteServerRemark: String?,
)
