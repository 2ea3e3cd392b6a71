/*
 * Marks the default network inactive before the main screen is built, then taps connect. The
 * screen must show the no-connection toast and keep the button at Disconnected. It must also start
 * no activity for a result, which is how the VPN consent would be asked.
 */
package com.free.vpn.screens.main.fragment

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.base3.AppSettings
import com.free.vpn.screens.main.MainActivity
import garmerio.free.vpn.unblock.proxy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** With no network, the connect button says so and asks for no VPN consent. */
@RunWith(RobolectricTestRunner::class)
class OfflineTest {
    @After
    fun tearDown() = host.endApp()

    @Test
    fun connectingWithNoNetworkShowsTheOfflineToastAndStaysDisconnected() {
        AppSettings.setPrivacyAgreed(true)
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Set before the activity is built, so the screen sees no network from the start.
        shadowOf(manager).setDefaultNetworkActive(false) // no network
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.connectBtn).performClick()
        // Waits until any toast has been shown; the next line checks that it is the offline one.
        host.passTime(20) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.toast_no_connection), ShadowToast.getTextOfLatestToast())
        assertEquals("Disconnected", main.findViewById<TextView>(R.id.connectBtnText).text.toString())
        assertNull(shadowOf(main).nextStartedActivityForResult)
    }
}
