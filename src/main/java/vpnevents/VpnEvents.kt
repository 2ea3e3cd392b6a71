package vpnevents

import app.vpn.model.Track

/** Stop request (or failure): the session ends. */
typealias EmptyEvent = app.event.EmptyEvent<Any>

/** Start request: connect with [track]; [startElapsedRealtime] is when the request came. */
data class StartVpnEvent(
    val startElapsedRealtime: Long,
    val track: Track,
)
