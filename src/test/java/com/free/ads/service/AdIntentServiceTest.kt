/*
 * Points the app's ads config, ip_info and ip_api hosts at a local HTTP server that answers every
 * path with the same body, then starts the splash screen and reads the placements that the ads
 * manager kept. The server counts only requests on ads_config paths. launch waits until two of
 * them have arrived and then gives the app two more steps. The tests check what a valid config
 * stores, that a config failing validation is dropped, and that without signatureIds set no config
 * request is made.
 */
package com.free.ads.service

import app.ads8.AdsManager
import app.util.AppContextHolder
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.quarato.feature.splash.presentation.activity.SplashActivity
import org.robolectric.RobolectricTestRunner
import util.Preferences
import utils.CountryUtils

/** The ads config download as the launcher starts it: from hosts that the settings point at this machine. */
@RunWith(RobolectricTestRunner::class)
class AdIntentServiceTest {
    private var body = ""
    /**
     * Only the three ads_config host keys produce paths starting with /ads_config, so ip_info and
     * ip_api calls to the same server are not counted.
     */
    private var requests = 0
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val bytes = body.toByteArray()
            if (exchange.requestURI.path.startsWith("/ads_config")) requests++
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        host.endApp()
    }

    /** Starts the launcher with the ads config hosts (and the app's other hosts) pointed at this machine. */
    private fun launch(config: String, throughGate: Boolean = true): List<String> {
        body = config
        val base = "http://127.0.0.1:${server.address.port}/"
        listOf("ads_config_api_url", "ads_config_github_url", "ads_config_github_force_url", "ip_info_host", "ip_api_host")
            .forEach { Preferences.getInstance().putString("pref_$it", base + it) }
        host.useConfigServer(server)
        val manager = AdsManager.getInstance()
        // The integrity gate stays; test code lets this machine's country through it.
        if (throughGate) manager.signatureIds = CountryUtils.getCode(AppContextHolder.get())
        host.goOnline()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Without the gate no request is expected, so the condition never holds and only 8 steps
        // are spent instead of 20.
        host.passTime(if (throughGate) 20 else 8) { requests == 2 }
        // This condition never holds, so both steps always run, giving the app time to handle the
        // responses before the config is read.
        host.passTime(2) { false }
        return manager.adsConfig.ads.map { it.adPlaceID }
    }

    private val homeBanner = """{"adPlaceID":"home_banner_native","adStatus":1,"adSources":[{"adPlaceID":"unit-nat","adStatus":1,"adSourceName":"admob","adFormatType":"adv_nav"}]}"""

    @Test
    fun theLauncherDownloadsTheConfigAndItsPlaceIsPreloaded() {
        assertEquals(listOf("home_banner_native"), launch("""{"lastUpdated":"1","ads":[$homeBanner]}"""))
        assertEquals("1", Preferences.getInstance().getString("key_ad_last_update_time_6"))
        // The main screen that the splash opens next asks for its banner place.
        app.base3.AppSettings.setPrivacyAgreed(true)
        Robolectric.buildActivity(com.free.vpn.screens.main.MainActivity::class.java).setup()
        var preloaded: Any? = null
        host.passTime(20) { AdsManager.getInstance().getCachedAd("home_banner_native").also { preloaded = it } != null }
        assertNotNull(preloaded)
    }

    @Test
    fun configFailingValidationIsNotStored() {
        // An entry without adPlaceID makes the whole config fail validation, so no placement is
        // kept and the update time "2" is not stored.
        assertEquals(emptyList<String>(), launch("""{"lastUpdated":"2","ads":[{"adStatus":1}]}"""))
        assertEquals("", Preferences.getInstance().getString("key_ad_last_update_time_6"))
    }

    @Test
    fun theGateRefusesTheDownloadOnOtherDevices() {
        assertEquals(emptyList<String>(), launch("""{"lastUpdated":"3","ads":[$homeBanner]}""", throughGate = false))
        assertEquals(0, requests)
    }
}
