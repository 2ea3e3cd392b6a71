package com.free.ads.service

import app.ads8.AdsManager
import app.util.AppContextHolder
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.Preferences
import utils.CountryUtils

/** The ads config download as AdsManager starts it: from hosts that the settings point at this machine. */
@RunWith(RobolectricTestRunner::class)
class AdIntentServiceTest {
    private var body = ""
    private var requests = 0
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val bytes = body.toByteArray()
            requests++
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

    private fun download(config: String): List<String> {
        body = config
        val base = "http://127.0.0.1:${server.address.port}/"
        listOf("api_url", "github_url", "github_force_url").forEach { Preferences.getInstance().putString("pref_ads_config_$it", base + it) }
        val manager = AdsManager.getInstance()
        manager.signatureIds = CountryUtils.getCode(AppContextHolder.get())
        manager.reloadAdsConfig()
        host.goOnline()
        manager.startAdIntentService()
        host.passTime(20) { requests == 2 }
        host.passTime(2) { false }
        return manager.adsConfig.ads.map { it.adPlaceID }
    }

    @Test
    fun downloadedConfigIsStoredAndReloaded() {
        val places = download("""{"lastUpdated":"1","ads":[{"adPlaceID":"home_banner_native","adStatus":1,"adSources":[]}]}""")
        assertEquals(listOf("home_banner_native"), places)
        assertEquals("1", Preferences.getInstance().getString("key_ad_last_update_time_6"))
    }

    @Test
    fun configFailingValidationIsNotStored() {
        assertEquals(emptyList<String>(), download("""{"lastUpdated":"2","ads":[{"adStatus":1}]}"""))
        assertEquals("", Preferences.getInstance().getString("key_ad_last_update_time_6"))
    }
}
