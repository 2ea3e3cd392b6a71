package com.free.vpn.screens.main.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base3.AppSettings
import app.connect.flow.ConnectModeStateProvider
import app.connectmode.ConnectMode
import app.server.ServerManager
import com.free.vpn.screens.main.MainActivity
import garmerio.free.vpn.unblock.proxy.R
import java.io.File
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
import org.robolectric.annotation.Config

/** The connect-mode picker on the main screen: AUTO and the modes the config allows for the user's country. */
@RunWith(RobolectricTestRunner::class)
class ConnectModeTest {
    // The server config's connect modes per country ("ALL": any other), as ServerManager takes them.
    private val modes = mapOf("ALL" to listOf("IKEv2", "SUPER", "OPEN"), "RU" to listOf("IKEv2", "SUPER"))

    @After
    fun tearDown() {
        host.endApp()
    }

    /** Waits until the rows are [shown]: the bundled server config's modes stand there until the set ones land. */
    private fun mainScreenWithModes(shown: List<String>): RecyclerView {
        AppSettings.setPrivacyAgreed(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
        ServerManager.getInstance().setAutoModeMap(modes)
        val list = main.findViewById<RecyclerView>(R.id.connectModesList)
        host.passTime(20) { rows(list) == shown }
        return list
    }

    /** The rows' labels as laid out; the picked one ends in "*". */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.label) }
            .map { it.text.toString() + if (it.isSelected) "*" else "" }
    }

    @Test
    fun thePickerListsTheModesForTheCountryAndKeepsThePick() {
        val list = mainScreenWithModes(listOf("Auto*", "IKEv2", "Super", "OpenVPN"))
        assertEquals(listOf("Auto*", "IKEv2", "Super", "OpenVPN"), rows(list))

        list.getChildAt(3).performClick()
        host.passTime(20) { rows(list).last().endsWith("*") }
        assertEquals(listOf("Auto", "IKEv2", "Super", "OpenVPN*"), rows(list))
        // Kept in the connect-mode store, and the mode the next connect's service start is given (ModeObserver).
        assertEquals(listOf(ConnectMode.OPEN_VPN_ALL), GlobalContext.get().get<ConnectModeStateProvider>()().replayCache)
        val stored = File(RuntimeEnvironment.getApplication().filesDir, "datastore/connect-mode.data").readText()
        assertTrue(stored, stored.contains("\"currentMode\":\"OPEN_VPN_ALL\""))
    }

    @Test
    @Config(qualifiers = "ru-rRU")
    fun inRussiaThePickerListsTheModesGivenForRussia() {
        assertEquals(listOf("Auto*", "IKEv2", "Super"), rows(mainScreenWithModes(listOf("Auto*", "IKEv2", "Super"))))
    }
}
