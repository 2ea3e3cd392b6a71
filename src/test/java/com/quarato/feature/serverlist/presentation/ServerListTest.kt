/*
 * Drives the change-location flow against local config servers started by serveConfig. openedList
 * points the loader at the first server, runs LoadDataAction and waits for the Koin StateHolder to
 * report the load. It then builds MainActivity, taps its location button and builds
 * ServerListActivity from the intent started for a result. One test checks row order, the pick's
 * RESULT_OK and that the main screen and ServerManager follow the pick. The other switches to the
 * second server and fires the toolbar refresh.
 */
package com.quarato.feature.serverlist.presentation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.loader.LoadDataAction
import app.loader.StateHolder
import app.server.ServerManager
import com.free.vpn.screens.main.MainActivity
import garmerio.free.vpn.unblock.proxy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's "Change location": the list shows the loaded servers, a pick comes back to the main screen, refresh loads the config again. */
@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    /**
     * Two servers, so exactly two rows are expected in this order. The row text is the alisa_name
     * value, which is why the assertions compare "de-1" and "gb-1".
     */
    private val config = """{"servers":[
        {"host":"127.0.0.1","port":9,"country":"DE","country_name":"Germany","alisa_name":"de-1","load":10},
        {"host":"127.0.0.2","port":9,"country":"GB","country_name":"United Kingdom","alisa_name":"gb-1","load":20}]}"""
    /**
     * Both servers start when the test instance is built, once per test method under JUnit, and
     * tearDown stops them with stop(0).
     */
    private val server = host.serveConfig(config)
    private val nextServer = host.serveConfig("""{"servers":[{"host":"127.0.0.3","port":9,"country":"FR","country_name":"France","alisa_name":"fr-1","load":30}]}""")

    @After
    fun tearDown() {
        server.stop(0)
        nextServer.stop(0)
        host.endApp()
    }

    /** The main screen after the config load, the intent its "Change location" started, and the list opened by it. */
    private fun openedList(): Triple<MainActivity, android.content.Intent, ServerListActivity> {
        host.useConfigServer(server)
        LoadDataAction().invoke()
        // The default 80 steps allow about 20 seconds of real sleep for the HTTP load before any
        // screen is built.
        host.passTime { GlobalContext.get().get<StateHolder>().currentState().isLoaded }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing the launches recorded during startup leaves the location tap's intent as the
        // only one the next poll can see.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<View>(R.id.locationBtn).performClick()
        var opened: android.content.Intent? = null
        // Only launches made for a result are read here, which is what lets the main screen later
        // receive the list's answer.
        host.passTime { opened = shadowOf(main).nextStartedActivityForResult?.intent; opened != null }
        return Triple(main, opened!!, Robolectric.buildActivity(ServerListActivity::class.java, opened).setup().get())
    }

    @Test
    fun pickedServerReachesTheMainScreenAndTheNextConnect() {
        val (main, opened, list) = openedList()
        assertEquals(ServerListActivity::class.java.name, opened.component!!.className)
        val rows = { list.findViewById<RecyclerView>(R.id.serverRecyclerView) }
        // The adapter fills after the list opens, so the test polls until it holds the two
        // configured servers.
        host.passTime { rows().adapter!!.itemCount == 2 }
        // An explicit measure and a layout at 1000x2000 pixels give the RecyclerView child views,
        // so getChildAt can return rows.
        rows().measure(0, 0); rows().layout(0, 0, 1000, 2000)
        val names = (0 until rows().childCount).map { rows().getChildAt(it).findViewById<TextView>(R.id.item_country_name).text.toString() }
        assertEquals(listOf("de-1", "gb-1"), names)
        // Row 1 is gb-1. The list answers with RESULT_OK, which is read back from its shadow.
        rows().getChildAt(1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)

        // The result is delivered by hand with no data intent, so the flag the main screen then
        // shows cannot come from result extras.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null)
        // Resolves the drawable named gb, for the GB server, and compares it with the resource the
        // flag view's drawable was created from.
        val gbFlag = main.resources.getIdentifier("gb", "drawable", main.packageName)
        val shownFlag = { shadowOf(main.findViewById<ImageView>(R.id.locationFlag).drawable).createdFromResId }
        host.passTime(20) { shownFlag() == gbFlag }
        assertEquals(gbFlag, shownFlag())
        assertEquals("gb-1", ServerManager.getInstance().currentServer.aliaName)
    }

    @Test
    fun refreshLoadsTheConfigAgainAndShowsTheNewServers() {
        val list = openedList().third
        val rows = { list.findViewById<RecyclerView>(R.id.serverRecyclerView) }
        host.passTime { rows().adapter!!.itemCount == 2 }

        // Only the host settings change here, and the list is still showing the first load.
        host.useConfigServer(nextServer)
        list.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.refresh, 0)
        // One row, because the second config holds only fr-1, so refresh replaced the two earlier
        // servers rather than adding to them.
        host.passTime { rows().adapter!!.itemCount == 1 }
        rows().measure(0, 0); rows().layout(0, 0, 1000, 2000)
        assertEquals("fr-1", rows().getChildAt(0).findViewById<TextView>(R.id.item_country_name).text.toString())
    }
}
