package com.free.vpn.screens.main.fragment

import android.os.Looper
import android.view.View
import app.base3.AppSettings
import app.loader.LoadDataAction
import app.loader.StateHolder
import com.free.vpn.screens.main.ConnectFailedActivity
import com.free.vpn.screens.main.MainActivity
import com.sun.net.httpserver.HttpServer
import garmerio.free.vpn.unblock.proxy.R
import java.net.InetSocketAddress
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import util.Preferences

/** The connect button from the main screen, with the config served from this machine. */
@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    private val config = """{"servers":[{"host":"127.0.0.1","port":9,"country":"DE","country_name":"Germany","alisa_name":"de-1","load":10}]}"""
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = Base64.getEncoder().encodeToString(config.toByteArray()).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        host.endApp()
    }

    @Test
    fun connectWithoutAnAuthTokenEndsOnTheConnectFailedScreen() {
        val base = "http://127.0.0.1:${server.address.port}/"
        listOf("pref_config_github_url" to "init", "pref_config_api_url" to "api", "pref_config_api_url2" to "api2")
            .forEach { (key, path) -> Preferences.getInstance().putString(key, base + path) }
        AppSettings.setPrivacyAgreed(true)
        LoadDataAction().invoke()
        host.passTime { GlobalContext.get().get<StateHolder>().currentState().isLoaded }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(main).clearNextStartedActivities()
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN before
        main.findViewById<View>(R.id.connectBtn).performClick()
        var opened: String? = null
        host.passTime { opened = shadowOf(main).nextStartedActivity?.component?.className; opened != null }
        // No installation-token server stands behind the local Firebase options, so the token fetch fails.
        assertEquals(ConnectFailedActivity::class.java.name, opened)
    }
}
