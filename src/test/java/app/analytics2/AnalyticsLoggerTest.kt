/*
 * Starts SplashActivity and waits, through LoggedAnalytics.awaitEvent, for the event whose item_id
 * is remote_config_init. That event must be named load_time and carry screen_name Splash.
 */
package app.analytics2

import com.quarato.feature.splash.presentation.activity.SplashActivity
import host.LoggedAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The screens' events, through the tracker the screens get from Koin, reach Firebase Analytics. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoggedAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class AnalyticsLoggerTest {
    @After
    fun tearDown() = host.endApp()

    @Test
    fun splashLogsTheRemoteConfigLoadTimeUnderItsScreenName() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // If no such event arrives, the !! fails the test.
        val (name, params) = LoggedAnalytics.awaitEvent("item_id", "remote_config_init")!!
        assertEquals("load_time", name)
        assertEquals("Splash", params.getString("screen_name"))
    }
}
