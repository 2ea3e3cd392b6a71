package app.rate

import app.ratecheck.RateUsPreferences
import kotlin.time.Duration

/**
 * The rate prompt is due once: after the first finished session, while the user has neither
 * rated from the report nor been shown the prompt. Answering yes counts as showing it.
 */
internal class RateUsRules(private val preferences: RateUsPreferences) : VpnRateRules {

    override suspend fun isRateRequired(connectionDuration: Duration): Boolean {
        val due = connectionDuration.isPositive() &&
            !preferences.wasRateDialogShown() && !preferences.hasRatedFromReport()
        if (due) preferences.setRateDialogShown(true)
        return due
    }
}
