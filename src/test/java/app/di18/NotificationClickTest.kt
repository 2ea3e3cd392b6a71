/*
 * Takes the URLs of the sync and connection notifications from the app's Koin graph and turns each
 * into the click intent. It starts whatever activity the package manager resolves that intent to,
 * then checks where that activity forwards. host.passTime polls until the activity starts another
 * one. LoggedAnalytics then waits for the screen_name event that names each handler.
 */
package app.di18

import app.notification.NotificationFactory
import app.notification.StateProvider
import app.notify.createActionIntent
import com.quarato.feature.splash.presentation.activity.SplashActivity
import host.LoggedAnalytics
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A click on either notification opens the link its notifier built, which its handler takes. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoggedAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class NotificationClickTest {
    @After
    fun tearDown() = host.endApp()

    /** Clicks a notification with [url], as the click intent the notifications carry resolves it. */
    private fun click(url: String): String? {
        val context = RuntimeEnvironment.getApplication()
        val intent = createActionIntent(context, url)
        // The activity is not fixed in the test: it is whatever the manifest resolves the intent
        // to, and the !! fails the test if nothing resolves it.
        val target = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        val activity = Robolectric.buildActivity(Class.forName(target) as Class<android.app.Activity>, intent).setup().get()
        var opened: String? = null
        // Lets time pass until the resolved activity starts another activity and records that
        // activity's class name. opened stays null if none starts within the bound given by 20.
        host.passTime(20) { opened = shadowOf(activity).nextStartedActivity?.component?.className; opened != null }
        return opened
    }

    @Test
    fun clicksOnTheSyncAndConnectionNotificationsReachTheirHandlers() {
        val koin = GlobalContext.get()
        val sync = koin.get<NotificationFactory>().create().url
        // The connection notification comes from the first value of StateProvider.observe(),
        // collected off the main thread through host.offMain.
        val connection = host.offMain { koin.get<StateProvider>().observe().first() }.url
        for ((url, handler) in listOf(sync to "SyncNotification", connection to "ConnectedNotification")) {
            // Both clicks are expected to land on SplashActivity first; only the analytics event
            // shows which handler took the link.
            assertEquals(SplashActivity::class.java.name, click(url))
            // The url is the assertion message, so a failure shows which notification's link went
            // unhandled.
            assertNotNull(url, LoggedAnalytics.awaitEvent("screen_name", handler))
        }
    }
}
