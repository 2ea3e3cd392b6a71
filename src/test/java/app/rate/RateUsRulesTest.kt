/*
 * Asks the VpnRateRules from Koin whether a finished session of a given length should prompt for a
 * rating. Where a test needs earlier state, it sets RateUsPreferences directly.
 */
package app.rate

import app.ratecheck.RateUsPreferences
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** When a finished VPN session asks for a rating (the rules App's Koin hands the connect flow). */
@RunWith(RobolectricTestRunner::class)
class RateUsRulesTest {

    @After
    fun tearDown() = host.endApp()

    private fun rules() = GlobalContext.get().get<VpnRateRules>()

    @Test
    fun askedOnceAfterTheFirstFinishedSession() = runBlocking {
        // A zero-length session is not asked; the first five-minute session is asked; a second
        // five-minute one is not. So the rules keep state between calls within one app run.
        val asked = listOf(Duration.ZERO, 5.minutes, 5.minutes).map { rules().isRateRequired(it) }
        assertEquals(listOf(false, true, false), asked)
    }

    @Test
    fun notAskedAfterRatingFromTheReport() = runBlocking {
        // Rating from the report is recorded before the rules are asked, so even a first
        // five-minute session gets no prompt.
        RateUsPreferences(RuntimeEnvironment.getApplication()).setHasRatedFromReport(true)
        assertEquals(false, rules().isRateRequired(5.minutes))
    }
}
