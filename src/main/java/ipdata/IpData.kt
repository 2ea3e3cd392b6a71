package ipdata

/**
 * What every IP-lookup answer gives: the public IP and the two-letter country code.
 */
interface IpData {
    val ip: String
    val countryCode: String
}
