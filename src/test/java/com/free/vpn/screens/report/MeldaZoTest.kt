/*
 * Sets a current server and a connect time on ServerManager, then sends the stopped-connection
 * report route through the event bus of a bare host activity. It builds MeldaZoActivity from the
 * intent that host started. The report must show the server's alias, its host and a connected time
 * of one hour two minutes.
 */
package com.free.vpn.screens.report

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.events2.DispatchBuildersKt
import app.events2.EventBus
import app.server.ServerManager
import com.free.allconnect.bean.ServerBean
import fragment.host.FragmentHostConfig
import garmerio.free.vpn.unblock.proxy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.screen.connection.ConnectionStoppedReportScreen

/** The connection report, opened through the route of a connection that has just stopped. */
@RunWith(RobolectricTestRunner::class)
class MeldaZoTest {

    @After
    fun tearDown() = host.endApp()

    @Test
    fun reportShowsTheServerAndTheTimeConnected() {
        // As the state service leaves them: the server and the time of connecting.
        ServerManager.getInstance().currentServer = ServerBean(country = "DE", countryName = "Germany", aliaName = "de-1", host = "127.0.0.1")
        // 3,720,000 ms is 3,720 s, or 62 minutes, so the time shown starts with 01:02.
        ServerManager.getInstance().baseTime = System.currentTimeMillis() - 3_720_000
        val start = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The bus is bound to start as its fragment host, so the route's activity start lands in
        // start's started-activity queue.
        GlobalContext.get().get<EventBus> { parametersOf(FragmentHostConfig(host = start)) }
            .subscribe(DispatchBuildersKt.createThird(ConnectionStoppedReportScreen(false)))
        val report = Robolectric.buildActivity(MeldaZoActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()

        fun text(id: Int) = report.findViewById<TextView>(id).text.toString()
        assertEquals("de-1", text(R.id.tv_country_name))
        assertEquals("127.0.0.1", text(R.id.tv_server_ip))
        assertTrue(text(R.id.tv_connect_time).startsWith("01:02:")) // 1 h 2 min, and the seconds of opening it
    }
}
