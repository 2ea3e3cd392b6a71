package sa

import ipdata.IpData

/**
 * One IP-lookup service; a failed request or an undecodable answer comes back as a failure.
 */
interface IpFetcher {
    suspend fun fetch(): Result<IpData>
}
