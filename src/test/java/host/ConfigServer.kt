package host

import android.os.Looper
import app.ads8.AdsManager
import app.base3.AppSettings
import app.loader.LoadDataAction
import app.loader.StateHolder
import com.free.vpn.screens.main.MainActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.Preferences
import utils.CountryUtils

/** A config host on this machine: answers every path with [config] (an InitResponse JSON), Base64-encoded as the hosts send it. */
fun serveConfig(config: String): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { exchange ->
        val body = Base64.getEncoder().encodeToString(config.toByteArray()).toByteArray()
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
    start()
}

/** Points the settings of the config loader's three hosts at [server]. */
fun useConfigServer(server: HttpServer) {
    val base = "http://127.0.0.1:${server.address.port}/"
    listOf("pref_config_github_url" to "init", "pref_config_api_url" to "api", "pref_config_api_url2" to "api2")
        .forEach { (key, path) -> Preferences.getInstance().putString(key, base + path) }
}

/** The main screen once the config from [server] has loaded, with the privacy policy agreed. */
fun mainScreenAfterConfigLoad(server: HttpServer): MainActivity {
    useConfigServer(server)
    AppSettings.setPrivacyAgreed(true)
    // The service's integrity gate stays; test code lets this machine's country through it.
    AdsManager.getInstance().signatureIds = CountryUtils.getCode(RuntimeEnvironment.getApplication())
    LoadDataAction().invoke()
    passTime { GlobalContext.get().get<StateHolder>().currentState().isLoaded }
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}
