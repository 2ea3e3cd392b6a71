/*
 * Runs a local HTTP server with two JSON contexts: one answers in ipinfo's shape under /info/json,
 * the other in ip-api's shape under /api/json. Both reply with the status in answer and the
 * address in ownIp. openFromMain points the two host settings at these contexts, starts the main
 * screen, clicks its location button and builds IpInfoActivity from the intent that click started.
 * The tests check the shown address, a refresh after ownIp changes, the failure toast on status
 * 500, and the repository falling back to ip-api when ipinfo's host has no handler.
 */
package com.free.allconnect.location

import android.content.Intent
import app.repository.Repository
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.free.vpn.screens.main.MainActivity
import com.sun.net.httpserver.HttpServer
import garmerio.free.vpn.unblock.proxy.R
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import util.Preferences

/** The main screen's location button opens IP info, which shows what the IP services on this machine answered. */
@RunWith(RobolectricTestRunner::class)
class IpInfoTest {
    private var answer = 200
    // The device's address as the services see it; ip-api's /json/<ip> describes the address asked about.
    @Volatile private var ownIp = "198.51.100.7"
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/info/json") { it.reply("""{"ip":"$ownIp","city":"Berlin","region":"Berlin","country":"DE","loc":"52.5,13.4","postal":"10115"}""") }
        createContext("/api/json") {
            val ip = it.requestURI.path.removePrefix("/api/json").trim('/').ifEmpty { ownIp }
            it.reply("""{"query":"$ip","status":"success","country":"Germany","countryCode":"DE","region":"BE","regionName":"Berlin","city":"Berlin","zip":"10115","lat":52.5,"lon":13.4,"timezone":"Europe/Berlin","isp":"Example","org":"Example","as":"AS64500"}""")
        }
        start()
    }

    private fun com.sun.net.httpserver.HttpExchange.reply(body: String) {
        val bytes = body.toByteArray()
        // Headers must be added before sendResponseHeaders, which writes them out.
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(answer, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    @After
    fun tearDown() {
        server.stop(0)
        host.endApp()
    }

    private fun openFromMain(): IpInfoActivity {
        val base = "http://127.0.0.1:${server.address.port}"
        Preferences.getInstance().putString("pref_ip_info_host", "$base/info")
        Preferences.getInstance().putString("pref_ip_api_host", "$base/api")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Anything the main screen started while setting up is dropped, so the next started
        // activity is the one the click opened.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<View>(R.id.btnLocation).performClick()
        val opened: Intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(IpInfoActivity::class.java, opened).setup().get()
    }

    @Test
    fun showsTheAddressAndPlaceTheServiceAnswered() {
        val screen = openFromMain()
        val ip = screen.findViewById<TextView>(R.id.ipText)
        host.passTime(20) { ip.text.isNotEmpty() }
        assertEquals("198.51.100.7", ip.text.toString())
        // Only the ip-api reply carries the country name Germany, so this shows that the ip-api
        // reply reached the screen.
        assertEquals("Germany", screen.findViewById<TextView>(R.id.countryNameText).text.toString())
        assertEquals("Berlin", screen.findViewById<TextView>(R.id.cityText).text.toString())
    }

    @Test
    fun refreshShowsTheAddressTheServicesSeeNow() {
        val screen = openFromMain()
        val ip = screen.findViewById<TextView>(R.id.ipText)
        host.passTime(20) { ip.text.isNotEmpty() }
        ownIp = "198.51.100.8"
        // A RoboMenuItem with the refresh id calls the screen's menu handler directly, without any
        // menu being inflated.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.refresh))
        host.passTime(20) { ip.text.toString() == ownIp }
        assertEquals("198.51.100.8", ip.text.toString())
    }

    @Test
    fun aFailedLookupSaysSoAndShowsNoAddress() {
        // Set before the screen opens, so its first lookup already gets 500 from both contexts.
        answer = 500
        val screen = openFromMain()
        host.passTime(20) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.ip_info_load_failed), ShadowToast.getTextOfLatestToast())
        assertEquals("", screen.findViewById<TextView>(R.id.ipText).text.toString())
    }

    @Test
    fun theAppsLookupTriesIpApiWhenIpinfoFails() {
        val base = "http://127.0.0.1:${server.address.port}"
        // No context matches /missing, so HttpServer answers 404 and the app's first service
        // fails.
        Preferences.getInstance().putString("pref_ip_info_host", "$base/missing")
        Preferences.getInstance().putString("pref_ip_api_host", "$base/api")
        val repository = GlobalContext.get().get<Repository>()
        // getOrThrow fails the test if the refresh failed, and first takes the data stored after
        // it.
        val stored = runBlocking { repository.refresh().getOrThrow(); repository.getData().first()!!.data }
        assertEquals("198.51.100.7" to "DE", stored.ip to stored.countryCode)
    }
}
