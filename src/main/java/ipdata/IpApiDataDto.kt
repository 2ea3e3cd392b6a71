/*
 * Decodes a JSON record via kotlinx.serialization and exposes its "query" value as ip, plus
 * countryCode, through IpData.
 */
package ipdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Renamed keys: "org" fills organization and "as" fills autonomousSystem.
 */
@Serializable
data class IpApiDataDto(
    @SerialName("query")
    override val ip: String,
    val status: String,
    val country: String,
    override val countryCode: String,
    val region: String,
    val regionName: String,
    val city: String,
    val zip: String,
    val lat: Double,
    val lon: Double,
    val timezone: String,
    val isp: String,
    @SerialName("org")
    val organization: String,
    @SerialName("as")
    val autonomousSystem: String,
) : IpData
