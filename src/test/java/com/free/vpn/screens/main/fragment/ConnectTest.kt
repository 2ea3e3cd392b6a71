/*
 * Drives the main screen's connect button against a config served on this machine: one with a
 * loopback server and one whose host cannot resolve. The tests go from the button through the
 * connected state, the report screen, the notification, the disconnect dialog and connecting
 * again. They also cover the failure paths: an unresolvable host, AUTO mode running out of modes,
 * SUPER mode's session failing, and a refused VPN consent. Helpers read the state from the
 * button's label, the started-activity and started-service queues, the notification manager and
 * the connection state held in Koin.
 */
package com.free.vpn.screens.main.fragment

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.server.ServerManager
import app.vpn.state2.VpnState
import com.free.allconnect.service.AllConnectService
import com.free.vpn.screens.main.ConnectFailedActivity
import com.free.vpn.screens.main.MainActivity
import com.free.vpn.screens.report.MeldaZoActivity
import com.quarato.feature.browser.presentation.browser.BrowserActivity
import com.quarato.feature.vpn.jaltazo.presentation.JaltaZoService
import connection.ConnectionStateProvider
import disconnect.DisconnectConfirmDialog
import garmerio.free.vpn.unblock.proxy.R
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import org.strongswan.android.logic.CharonVpnService
import tun2socks.Tun2socks
import views.setTextAnimated

/** The connect button from the main screen, with the config served from this machine and the engines' stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    /**
     * Builds a one-server list for the given gateway: a German server with alias de-1. Its country
     * name, Germany, is what the connect notification's title is checked for.
     */
    private fun config(gateway: String) = """{"servers":[{"host":"$gateway","port":9,"country":"DE","country_name":"Germany","alisa_name":"de-1","load":10}]}"""
    /**
     * Each test instance starts its own config server. tearDown stops both before the app ends.
     */
    private val server = host.serveConfig(config("127.0.0.1"))
    // A server whose name does not resolve (".invalid" never does).
    private val unresolvable = host.serveConfig(config("de-1.vpn.invalid"))

    /**
     * Stops both config servers with no delay, then ends the app through host, so no server
     * outlives the test.
     */
    @After
    fun tearDown() {
        server.stop(0)
        unresolvable.stop(0)
        host.endApp()
    }

    /**
     * Loads the main screen from the loopback config, marks the VPN as already allowed, taps
     * connect and waits until the button reads Connected. It returns the screen in that state.
     */
    private fun connectedMainScreen(): MainActivity {
        val main = host.mainScreenAfterConfigLoad(server)
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN before
        main.findViewById<View>(R.id.connectBtn).performClick()
        host.passTime { state(main) == "Connected" }
        return main
    }

    /** The screen of [type] that the main screen starts within a while, if any. */
    private fun started(main: MainActivity, type: Class<*>): Intent? {
        // Keeps a match across polls, so once an intent is found later ticks do not drain the
        // queue again.
        var found: Intent? = null
        host.passTime(20) {
            // Drains the started-activity queue until it finds a match or runs dry. Intents before
            // the match are dropped and those after it stay queued, so the order of started()
            // calls within a test matters.
            found = found ?: generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            found != null
        }
        return found
    }

    /**
     * The connect state as the button's text shows it; these tests expect Connected or
     * Disconnected.
     */
    private fun state(main: MainActivity) = main.findViewById<TextView>(R.id.connectBtnText).text.toString()

    /**
     * Titles of every notification posted so far, read from each one's android.title extra.
     */
    private fun notificationTitles() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        .allNotifications.map { it.extras.getCharSequence("android.title").toString() }

    /**
     * Walks the fragments depth first through each child fragment manager, so a dialog shown from
     * a nested fragment is found too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun connectShowsConnectedTheReportAndTheServerThenDisconnectAsksFirstAndAnotherTapConnectsAgain() {
        val main = connectedMainScreen()
        assertEquals("Connected", state(main))
        // Once connected, the report screen must have been started with the action_start action.
        assertEquals("action_start", started(main, MeldaZoActivity::class.java)?.action)
        host.passTime { notificationTitles().any { it.startsWith("Connected to Germany") } }
        // The list of titles is the failure message, so a miss shows what was actually posted.
        assertTrue(notificationTitles().toString(), notificationTitles().any { it.startsWith("Connected to Germany") })
        // Connected, the browser button opens the in-app browser.
        main.findViewById<View>(R.id.btnBrowser).performClick()
        assertTrue(started(main, BrowserActivity::class.java) != null)

        // Tapping while connected asks first; confirming stops the connection.
        main.findViewById<View>(R.id.connectBtn).performClick()
        var dialog: DisconnectConfirmDialog? = null
        // Waits until the dialog both exists and has its view, because the OK button is looked up
        // in that view below.
        host.passTime { dialog = fragments(main.supportFragmentManager).filterIsInstance<DisconnectConfirmDialog>().firstOrNull(); dialog?.view != null }
        // Until the dialog is confirmed, the connection stays up.
        assertEquals("Connected", state(main))
        dialog!!.requireView().findViewById<View>(R.id.okButton).performClick()
        host.passTime { state(main) == "Disconnected" }
        assertEquals("Disconnected", state(main))
        main.findViewById<View>(R.id.connectBtn).performClick()
        host.passTime { state(main) == "Connected" }
        assertEquals("Connected", state(main))
    }

    @Test
    fun theInfoMessageSetBackWhileItFadesOutKeepsItsText() {
        val main = host.mainScreenAfterConfigLoad(server)
        val message = main.findViewById<TextView>(R.id.connectedInfoMessage)
        val (country, noCountry) = R.string.connect_message_country to R.string.connect_message_no_country
        // Works out which of the two messages is showing now, so the test holds whether the screen
        // starts with or without a country. It then animates to the other message and straight
        // back.
        val (shown, other) = if (message.text.toString() == main.getString(country)) country to noCountry else noCountry to country
        message.setTextAnimated(other)
        // The state goes back before the fade-out ends: the message stays as it was.
        message.setTextAnimated(shown)
        // Lets the animations run out; the condition never holds, so the wait is not cut short.
        host.passTime(2) { false }
        // Compares text and alpha as a pair: the first message at full opacity means the second
        // change undid the first.
        assertEquals(main.getString(shown) to 1f, message.text.toString() to message.alpha)
    }

    @Test
    fun anEngineErrorEndsInTheFailedStateAndOpensTheFailedScreen() {
        val main = host.mainScreenAfterConfigLoad(unresolvable)
        ShadowVpnService.setPrepareResult(null)
        main.findViewById<View>(R.id.connectBtn).performClick()
        assertTrue(started(main, ConnectFailedActivity::class.java) != null)
        // The profile handed to strongSwan's CharonVpnService carries the unresolvable host as its
        // gateway, which shows the config's server reached the engine.
        assertEquals("de-1.vpn.invalid", CharonVpnService.getProfile().getString("gateway"))
        assertEquals("Disconnected", state(main))
        // The provider's state is read as a StateFlow to take its current value. The cast to
        // Disabled fails the test on any other state.
        val failed = (GlobalContext.get().get<ConnectionStateProvider>().state as StateFlow<*>).value as VpnState.Disabled
        assertEquals(VpnState.Disabled.DisabledReason.FAILURE, failed.reason)
    }

    @Test
    fun autoModeTriesTheNextModeWhenAModeFailsAndFailsAfterTheLast() {
        host.mainScreenAfterConfigLoad(unresolvable)
        // Gives every country two modes, replacing the bundled config's three once stored.
        ServerManager.getInstance().setAutoModeMap(mapOf("ALL" to listOf("IKEv2", "UDP")))
        // The map is stored in the background; the bundled config's three modes stand until then.
        var modes = 0
        // Observes the mode observer's value on each tick and stops once it holds exactly two
        // modes, so the service start below sees the new map.
        host.passTime { ServerManager.getInstance().modeObserver.value.observe { modes = it.size }; modes == 2 }
        // What ServiceStarter hands the service, with the action the mode observer gives while no mode is chosen.
        val server = bundleOf("bundle_host" to "de-1.vpn.invalid", "bundle_country_code" to "DE", "bundle_country_name" to "Germany", "token" to "t")
        // Starts the service directly, without the screen, with AUTO as the action.
        AllConnectService.startWithAction(server, "AUTO")
        val state = GlobalContext.get().get<ConnectionStateProvider>().state as StateFlow<*>
        host.passTime { (state.value as? VpnState.Disabled)?.reason == VpnState.Disabled.DisabledReason.FAILURE }
        assertEquals(VpnState.Disabled.DisabledReason.FAILURE, (state.value as VpnState.Disabled).reason)
        // Both modes' labels are hidden (empty: the IKEv2 one), so each mode starts the IKEv2 engine, which retries once.
        val log = File(RuntimeEnvironment.getApplication().filesDir, "ikev2.log").readLines()
        // Two modes, each starting an engine that tries twice, give 2 × 2 = 4 connect lines for
        // the host in the log file.
        assertEquals(4, log.count { it == "connecting to de-1.vpn.invalid as Germany" })
    }

    @Test
    fun superModeStartsItsEngineServiceWithTheServerAndClosesTheTunnelWhenTheSessionFails() {
        host.mainScreenAfterConfigLoad(server)
        ShadowVpnService.setPrepareResult(null)
        val server = bundleOf("bundle_host" to "127.0.0.1", "bundle_super_proto_port" to 9, "bundle_country_code" to "DE", "bundle_country_name" to "Germany", "token" to "t")
        // SUPER is started with the loopback host and port 9 from the bundle above.
        AllConnectService.startWithAction(server, "SUPER")
        val state = GlobalContext.get().get<ConnectionStateProvider>().state as StateFlow<*>
        host.passTime { (state.value as? VpnState.Disabled)?.reason == VpnState.Disabled.DisabledReason.FAILURE }
        // Drains the application's started-service queue up to the JaltaZoService start; first()
        // fails the test if there is none.
        val engine = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.first { it.component?.className == JaltaZoService::class.java.name }
        assertEquals("127.0.0.1:9", engine.getStringExtra("ip_address") + ":" + engine.getIntExtra("port", 0))
        // The session's key is an encrypted literal of the app, which stays hidden, so the session fails after the
        // tunnel was built; the failure path closes the tunnel and leaves no engine running.
        assertEquals(VpnState.Disabled.DisabledReason.FAILURE, (state.value as VpnState.Disabled).reason)
        // An invalid file descriptor on the established tunnel shows it was closed.
        assertFalse(host.TunShadowVpnServiceBuilder.established.fileDescriptor.valid())
        assertNull(Tun2socks.getRunning())
    }

    @Test
    fun refusingTheVpnConsentLeavesTheConnectionOff() {
        val main = host.mainScreenAfterConfigLoad(server)
        // A non-null prepare intent means the system must ask for consent, so the app starts that
        // intent for a result.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        main.findViewById<View>(R.id.connectBtn).performClick()
        var consent: Intent? = null
        // Waits for the consent request the app starts for a result.
        host.passTime { consent = shadowOf(main).nextStartedActivityForResult?.intent; consent != null }
        // Answers the request as if the user had cancelled.
        shadowOf(main).receiveResult(consent, Activity.RESULT_CANCELED, null)
        // Gives the app time to act on the refusal before checking that it stayed off.
        host.passTime(8) { false }
        assertEquals("Disconnected", state(main))
        val app = RuntimeEnvironment.getApplication()
        // No start of AllConnectService may have been queued after the refusal.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.component?.className == AllConnectService::class.java.name })
    }
}
