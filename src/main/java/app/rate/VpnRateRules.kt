package app.rate

import kotlin.time.Duration

/**
 * Decides whether the rate prompt is due after a VPN session of the given length.
 */
interface VpnRateRules {
    suspend fun isRateRequired(connectionDuration: Duration): Boolean
}
