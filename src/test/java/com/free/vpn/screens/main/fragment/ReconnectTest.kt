/*
 * Connects in the default mode with a two-mode map, then taps the OpenVPN row of the mode picker
 * while connected. The dialog that appears must carry the reconnect title. Confirming must queue a
 * stop and then a new start of AllConnectService with the same host, and the connect-mode store
 * must end up holding OPEN_VPN_ALL. Service starts are read by draining Robolectric's
 * started-service queue.
 */
package com.free.vpn.screens.main.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.connect.flow.ConnectModeStateProvider
import app.connectmode.ConnectMode
import app.server.ServerManager
import com.free.allconnect.service.AllConnectService
import disconnect.DisconnectConfirmDialog
import garmerio.free.vpn.unblock.proxy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** Picking another connect mode while connected asks to reconnect; confirming reconnects in the new mode. */
@RunWith(RobolectricTestRunner::class)
class ReconnectTest {
    /**
     * One loopback server; tearDown stops it before the app ends.
     */
    private val server = host.serveConfig("""{"servers":[{"host":"127.0.0.1","port":9,"country":"DE","country_name":"Germany","alisa_name":"de-1","load":10}]}""")

    @After
    fun tearDown() {
        server.stop(0)
        host.endApp()
    }

    /**
     * Walks the fragments depth first through each child fragment manager, so the dialog is found
     * wherever it was added.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Each call drains the queue, so a start is returned only once and callers must keep what they
     * need.
     */
    private fun serviceStarts(): List<Intent> {
        val app = RuntimeEnvironment.getApplication()
        return generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == AllConnectService::class.java.name }.toList()
    }

    @Test
    fun changingTheModeWhileConnectedAsksAndReconnects() {
        val main = host.mainScreenAfterConfigLoad(server)
        ServerManager.getInstance().setAutoModeMap(mapOf("ALL" to listOf("IKEv2", "OPEN")))
        val state = { main.findViewById<TextView>(R.id.connectBtnText).text.toString() }
        ShadowVpnService.setPrepareResult(null)
        main.findViewById<View>(R.id.connectBtn).performClick()
        host.passTime { state() == "Connected" }
        // Drops the starts made by the first connect, so later calls see only those that follow
        // the confirmation.
        serviceStarts()

        // While connected, the picker's OpenVPN row asks first.
        val list = main.findViewById<RecyclerView>(R.id.connectModesList)
        // Lays the list out at a fixed 1080-pixel width and unbounded height, so every row exists
        // as a child and can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        // With the map above the rows are Auto, IKEv2 and OpenVPN, so child 2 is OpenVPN.
        list.getChildAt(2).performClick()
        var dialog: DisconnectConfirmDialog? = null
        host.passTime(20) { dialog = fragments(main.supportFragmentManager).filterIsInstance<DisconnectConfirmDialog>().firstOrNull(); dialog?.view != null }
        assertEquals(main.getString(R.string.main_reconnect_dialog_title), dialog!!.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Connected", state())

        // Confirming stops the engine, keeps the new mode and starts the service again with the server.
        dialog!!.requireView().findViewById<View>(R.id.okButton).performClick()
        val starts = mutableListOf<Intent>()
        // Collects across ticks because every call drains the queue. Two starts are the stop
        // followed by the restart.
        host.passTime(40) { starts += serviceStarts(); starts.size >= 2 }
        assertEquals("com.free.allconnect.ACTION_STOP", starts[0].action)
        assertEquals("127.0.0.1", starts[1].getStringExtra("bundle_host"))
        val mode = { GlobalContext.get().get<ConnectModeStateProvider>()().replayCache }
        // The mode is stored in the background, so the test waits for it before checking.
        host.passTime(20) { mode() == listOf(ConnectMode.OPEN_VPN_ALL) }
        assertEquals(listOf(ConnectMode.OPEN_VPN_ALL), mode())
    }
}
