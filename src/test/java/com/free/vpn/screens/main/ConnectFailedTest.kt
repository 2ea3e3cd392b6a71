/*
 * Checks the three actions of the failed-connection screen. Switching server opens the server
 * list, going home finishes the screen, and the tv_dialog_tips1 view opens the system Wi-Fi
 * settings and finishes. Each check runs on its own freshly built screen from tap.
 */
package com.free.vpn.screens.main

import android.os.Looper
import android.provider.Settings
import android.view.View
import com.quarato.feature.serverlist.presentation.ServerListActivity
import garmerio.free.vpn.unblock.proxy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectFailedTest {

    @After
    fun tearDown() = host.endApp()

    /**
     * Builds and sets up a new screen on every call, so the checks share no state. Idling the main
     * looper runs work the click posted before the result is read.
     */
    private fun tap(id: Int): ConnectFailedActivity {
        val screen = Robolectric.buildActivity(ConnectFailedActivity::class.java).setup().get()
        screen.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun buttonsSwitchServerGoHomeOrOpenTheWifiSettings() {
        val switched = tap(R.id.btnSwitchServer)
        assertEquals(ServerListActivity::class.java.name, shadowOf(switched).nextStartedActivity.component!!.className)
        assertTrue(tap(R.id.btnBackToHome).isFinishing)
        val wifi = tap(R.id.tv_dialog_tips1)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(wifi).nextStartedActivity.action)
        assertTrue(wifi.isFinishing)
    }
}
