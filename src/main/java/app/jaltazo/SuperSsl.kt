/*
 * Holds TLS settings for kotlinx.serialization; no field has a default, so decoding fails if any
 * key is missing.
 */
package app.jaltazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case serial names decouple the wire keys from the Kotlin property names.
 */
@Serializable
@SerialName("com.quarato.feature.vpn.jaltazo.data.dto.SuperSsl")
public data class SuperSsl(
    @SerialName("cert") public val certPath: String,
    public val verify: Boolean,
    @SerialName("verify_hostname") public val verifyHostname: Boolean,
    public val cipher: String,
    @SerialName("cipher_tls13") public val cipherTls13: String,
    public val alpn: List<String>,
    public val sni: String,
)
