/*
 * Builds the debug report through the ConfirmationInteractor that Koin supplies, after giving the
 * app's package record a known version name and code, and checks the report line by line.
 */
package debugreport

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reporting.ConfirmationInteractor

/** The debug report a feedback mail carries, as App's Koin builds it. */
@RunWith(RobolectricTestRunner::class)
class DebugReportBuilderTest {

    @After
    fun tearDown() = host.endApp()

    @Test
    fun reportNamesTheVersionsAndAnUnpaidSubscription() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Writes into Robolectric's package record for this app, so the report's version lines
        // read 2.1 and 21.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).apply {
            versionName = "2.1"
            longVersionCode = 21
        }
        // buildReport suspends, hence runBlocking around the test. lines() lets each field be
        // matched as one exact whole line.
        val report = GlobalContext.get().get<ConfirmationInteractor>().buildReport().lines()
        assertTrue(report.containsAll(listOf("VersionCode : 21", "VersionName : 2.1")))
        // No store answers, so the subscription reads as unpaid.
        assertTrue(report.containsAll(listOf("Subscription(Keychain): inactive", "Subscription(UserDefaults): inactive")))
    }
}
