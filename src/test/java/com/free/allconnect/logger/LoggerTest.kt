/*
 * Seeds the OpenVPN log through VpnStatus and writes an IKEv2 log file. It then dispatches
 * LoggerScreen on an EventBus bound to a bare FragmentActivity and builds LoggerActivity from the
 * intent that activity started. Pages are looked up by their ViewPager2 fragment tags f0 and f1,
 * and the level bar is moved to hide and then show the info line.
 */
package com.free.allconnect.logger

import android.os.Looper
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.events2.DispatchBuildersKt
import app.events2.EventBus
import app.logger.LoggerScreen
import de.blinkt.openvpn.core.VpnStatus
import fragment.host.FragmentHostConfig
import garmerio.free.vpn.unblock.proxy.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The log screen, opened through its route: the OpenVPN log with its level bar, and the IKEv2 log. */
@RunWith(RobolectricTestRunner::class)
class LoggerTest {

    @After
    fun tearDown() = host.endApp()

    @Test
    fun logPagesShowTheLinesAndTheLevelBarFiltersThem() {
        // Clears lines left by earlier tests, so the page shows only the line logged below.
        VpnStatus.clearLog()
        VpnStatus.logInfo(R.string.notification_title_traffic, "de-1")
        val start = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The page drops the leading date and time, so this line is shown as just "charon
        // started".
        File(start.filesDir, "ikev2.log").writeText("12-16 21:00:00.000 charon started\n")
        GlobalContext.get().get<EventBus> { parametersOf(FragmentHostConfig(host = start)) }
            .subscribe(DispatchBuildersKt.createThird(LoggerScreen))
        val logs = Robolectric.buildActivity(LoggerActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which is its position
        // by default, so f0 is the OpenVPN page and f1 the IKEv2 page.
        fun page(tag: String) = logs.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        fun shown(tag: String) = page(tag).findViewById<TextView>(R.id.logText).text.toString()

        assertTrue(shown("f0").contains("Connected to de-1"))
        val levels = page("f0").findViewById<SeekBar>(R.id.levelSeekBar)
        levels.progress = 0 // errors only
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shown("f0").contains("Connected to de-1"))
        levels.progress = 3
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown("f0").contains("Connected to de-1"))

        (logs.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2).currentItem = 1
        // The second page's fragment may only be created after it is selected, so the wait checks
        // for its view before reading the text.
        host.passTime(10) { logs.supportFragmentManager.findFragmentByTag("f1")?.view != null && shown("f1").isNotEmpty() }
        assertTrue(shown("f1").trim() == "charon started")
    }
}
