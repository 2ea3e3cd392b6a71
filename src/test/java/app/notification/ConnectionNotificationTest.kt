/*
 * Creates AllStateService, pushes VPN states into the Clock from Koin, and reads the title and
 * text of the newest notification the NotificationManager holds. showFor records the notification
 * shown before each update and waits for a titled one that differs from it, so each state is
 * checked against its own notification. Finally it fires the off notification's action and waits
 * for all notifications to go.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.os.SystemClock
import app.vpn.state2.VpnServer
import app.vpn.state2.VpnState
import com.free.allconnect.service.AllStateService
import connection.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The connection notification's texts for each VPN state, as the state service posts them. */
@RunWith(RobolectricTestRunner::class)
class ConnectionNotificationTest {
    @After
    fun tearDown() = host.endApp()

    /**
     * Null when no notification is posted; otherwise the title and text extras as strings, either
     * of which can be null.
     */
    private fun shown(): Pair<String?, String?>? = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        .allNotifications.lastOrNull()?.extras?.let { it.getCharSequence(Notification.EXTRA_TITLE)?.toString() to it.getCharSequence(Notification.EXTRA_TEXT)?.toString() }

    private fun showFor(state: VpnState): Pair<String?, String?>? {
        GlobalContext.get().get<Clock>().update(state)
        val before = shown()
        // Waits until a notification with a title differs from the one recorded before the update.
        // If two states in a row gave the same texts, this would wait until its bound ran out.
        host.passTime(20) { shown().let { it?.first != null && it != before } }
        return shown()
    }

    @Test
    fun eachStateHasItsTextAndTheOffNotificationCloses() {
        // Only create() runs on the service, and it runs before any state is pushed.
        Robolectric.buildService(AllStateService::class.java).create()
        assertEquals("Free VPN" to "Connecting", showFor(VpnState.Connecting))
        // Connected: the server and the time connected, then the speed line.
        val (title, text) = showFor(VpnState.Connected(SystemClock.elapsedRealtime(), VpnServer("DE", "Germany")))!!
        // The title ends with two two-digit groups separated by a colon, matched by pattern since
        // the digits depend on elapsed time.
        assertTrue(title, title!!.matches(Regex("Connected to Germany \\d\\d:\\d\\d")))
        // With no traffic yet, the upload and download rates and totals all read zero.
        assertEquals("↑0 B/s 0 B - ↓0 B/s 0 B", text)
        assertEquals("Free VPN" to "Disconnecting", showFor(VpnState.Disconnecting))
        assertEquals("Free VPN" to "Disconnected", showFor(VpnState.Disconnected))
        // No engine running: the config's texts for the VPN being off.
        assertEquals("Free VPN is OFF" to "Connect to unblock your favorite content", showFor(VpnState.Disabled()))
        // Its button closes the notification.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // The off notification has exactly one action; sending its PendingIntent is expected to
        // remove every notification.
        notifications.allNotifications.last().actions.single().actionIntent.send()
        host.passTime(20) { notifications.allNotifications.isEmpty() }
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
