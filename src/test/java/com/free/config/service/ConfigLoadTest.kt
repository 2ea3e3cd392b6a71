/*
 * Serves a one-server config through host.serveConfig and points the app's config hosts at it. It
 * then runs LoadDataAction, waits until the StateHolder reports loaded, and checks the alias of
 * the parsed server.
 */
package com.free.config.service

import app.loader.LoadDataAction
import app.loader.StateHolder
import com.free.config.ConfigManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The config load as the splash starts it: from the hosts that the settings point at this machine. */
@RunWith(RobolectricTestRunner::class)
class ConfigLoadTest {
    private val config = """{"servers":[{"host":"127.0.0.1","port":9,"country":"DE","country_name":"Germany","alisa_name":"de-1","load":10}],"tcpPorts":[443],"udpPorts":[1194]}"""
    /**
     * Built at construction, so the server exists before the test runs and is stopped in tearDown.
     */
    private val server = host.serveConfig(config)

    @After
    fun tearDown() {
        server.stop(0)
        host.endApp()
    }

    @Test
    fun loadsServersFromItsHostAndMarksTheDataLoaded() {
        host.useConfigServer(server)
        LoadDataAction().invoke()
        val loader = GlobalContext.get().get<StateHolder>()
        // The assertion after the wait fails if loading never finished within the default budget.
        host.passTime { loader.currentState().isLoaded }
        assertTrue(loader.currentState().isLoaded)
        assertEquals(listOf("de-1"), ConfigManager.getInstance().serverList.map { it.aliaName })
    }
}
