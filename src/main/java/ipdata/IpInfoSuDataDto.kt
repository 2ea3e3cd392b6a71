/*
 * Decodes a JSON record via kotlinx.serialization and exposes ip and countryCode through IpData.
 */
package ipdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys "country", "loc" and "time_zone" map to renamed fields.
 */
@Serializable
data class IpInfoSuDataDto(
    override val ip: String,
    val city: String,
    val region: String,
    @SerialName("country")
    override val countryCode: String,
    @SerialName("loc")
    val location: String,
    val postal: String,
    @SerialName("time_zone")
    val timezone: String,
    val info: String?,
) : IpData
