package report

import app.ad.AdPolicy
import app.ratecheck.RateUsPreferences

/**
 * Whether the connection report may show its rate prompt: only while the user has not rated
 * from the report yet.
 */
internal class ReportRatePolicy(private val preferences: RateUsPreferences) : AdPolicy {

    override fun shouldShow(): Boolean = !preferences.hasRatedFromReport()
}
