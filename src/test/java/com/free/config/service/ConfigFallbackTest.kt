/*
 * Serves one payload to every path of a local HTTP server and counts each request; encoded builds
 * that payload as base64 of a server-list JSON. load points the config hosts at the server, runs
 * LoadDataAction and waits until the StateHolder reports loaded. cache writes a cached response
 * and its timestamp into SPUtils beforehand. The tests cover a failing host, a bad payload with
 * and without a cache, and a fresh cache that avoids the network.
 */
package com.free.config.service

import app.loader.LoadDataAction
import app.loader.StateHolder
import app.server.ServerManager
import com.blankj.utilcode.util.SPUtils
import com.free.config.ConfigManager
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import util.Preferences

/** Where the config comes from when a host fails, and which server the load picks. */
@RunWith(RobolectricTestRunner::class)
class ConfigFallbackTest {
    /**
     * For example, encoded("a" to "h") gives the base64 of
     * {"servers":[{"host":"h","port":9,...,"alisa_name":"a","load":10}]}.
     */
    private fun encoded(vararg servers: Pair<String, String>) = Base64.getEncoder().encodeToString(
        servers.joinToString(",", """{"servers":[""", "]}") { (name, host) ->
            """{"host":"$host","port":9,"country":"DE","country_name":"Germany","alisa_name":"$name","load":10}"""
        }.toByteArray())

    /**
     * The far host uses the reserved .invalid domain, which never resolves, so only near can
     * answer a ping.
     */
    private var payload = encoded("far" to "unreachable.invalid", "near" to "127.0.0.1")
    private var requests = 0
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests++
            val body = payload.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @Before
    fun clearCache() {
        SPUtils.getInstance().clear() // its one instance outlives each test's app
    }

    @After
    fun tearDown() {
        server.stop(0)
        host.endApp()
    }

    private fun load(githubUrl: String? = null) {
        host.useConfigServer(server)
        githubUrl?.let { Preferences.getInstance().putString("pref_config_github_url", it) }
        LoadDataAction().invoke()
        host.passTime { GlobalContext.get().get<StateHolder>().currentState().isLoaded }
        assertTrue(GlobalContext.get().get<StateHolder>().currentState().isLoaded)
    }

    private fun cache(payload: String, ageMinutes: Long) {
        SPUtils.getInstance().put("pref_encode_server_response_key", payload)
        // The stored time is now minus the age, so 31 minutes puts it 1,860,000 ms in the past.
        SPUtils.getInstance().put("pref_encode_response_cache_time_key", System.currentTimeMillis() - ageMinutes * 60_000)
    }

    @Test
    fun aDownHostIsCoveredByTheNextAndTheServerThatAnswersThePingIsPicked() {
        // Nothing is expected to listen on port 1, so this host fails and a later one serves the
        // payload.
        load(githubUrl = "http://127.0.0.1:1/init")
        assertEquals(listOf("far", "near"), ConfigManager.getInstance().serverList.map { it.aliaName })
        assertEquals("near", ServerManager.getInstance().currentServer.aliaName)
    }

    @Test
    fun aBadPayloadFromEveryHostFallsBackToTheCachedConfig() {
        cache(encoded("cached" to "127.0.0.1"), ageMinutes = 31)
        payload = "not a config"
        load()
        assertEquals(listOf("cached"), ConfigManager.getInstance().serverList.map { it.aliaName })
    }

    @Test
    fun aBadPayloadFromEveryHostWithNothingCachedStillEndsTheLoad() {
        payload = "not a config"
        // The only check is inside load: the state must still become loaded.
        load()
    }

    @Test
    fun aFreshCacheCountsAsLoadedWithoutAskingTheHosts() {
        cache(payload, ageMinutes = 1)
        load()
        // Zero requests shows that the one-minute-old cache was used without contacting any host.
        assertEquals(0, requests)
    }
}
