/*
 * Decodes a JSON record via kotlinx.serialization and exposes ip and countryCode through IpData.
 */
package ipdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "country" key fills countryCode, and "loc" and "org" fill the renamed fields.
 */
@Serializable
data class IpInfoDataDto(
    override val ip: String,
    val city: String,
    val region: String,
    @SerialName("country")
    override val countryCode: String,
    @SerialName("loc")
    val location: String,
    @SerialName("org")
    val organization: String,
    val postal: String,
    val timezone: String,
    val readme: String?,
) : IpData
