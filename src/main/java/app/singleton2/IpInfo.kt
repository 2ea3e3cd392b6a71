package app.singleton2

import kotlinx.serialization.Serializable

/**
 * The public IP of the device and the two-letter code of its country, as the IP lookup gave them.
 */
@Serializable
data class IpInfo(
    override val ip: String,
    override val countryCode: String,
) : ipdata.IpData
