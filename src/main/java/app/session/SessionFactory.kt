package app.session

import ipdata.IpData
import kotlinx.coroutines.flow.Flow

/** IP info of the current session (IP address and the country it maps to), as a flow. */
fun interface SessionFactory {
    operator fun invoke(): Flow<IpData>
}
