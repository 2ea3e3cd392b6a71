/*
 * Sends each interstitial request to the flow provider registered for the mediation platform that
 * the router picks, and publishes every resulting ad event as a one-time event on one state flow.
 * show first sets Loading. When the router returns a loaded config, launch sets Available and
 * collects the provider's flow in the scope, each emitted event replacing the state. When the
 * router returns empty, onNotCached sets Unavailable instead. Each update overwrites the last one,
 * so consumers see only the latest event.
 */
package ads

import adloader.Router
import advertising.AdEvent
import advertising.ConfigState
import advertising.SupportedMediationPlatform
import app.ads.placement.InterstitialAdScreen
import app.events2.AsyncProcessor
import app.events2.Event
import app.events2.ParametersSource
import flow.state.ConsumedEvent
import flow.state.EventConsumer
import flow.state.OneTimeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import logging.LogLevel
import logging.log

class AdDispatcher(
    private val ads: List<Pair<SupportedMediationPlatform, FlowProvider>>,
    private val config: Router,
    private val scope: CoroutineScope
) : AsyncProcessor {

    /**
     * Starts as an already consumed event, so nothing is pending before the first show call.
     */
    private val stateMutable = MutableStateFlow<EventConsumer>(ConsumedEvent.instance)
    val state = stateMutable.asStateFlow()

    override fun process(event: Event, parameters: ParametersSource) {
        // The cast throws ClassCastException for any event that is not an InterstitialAdScreen.
        show(event as InterstitialAdScreen, parameters = parameters)
    }

    /**
     * If a platform is registered twice, the first pair wins; if it is absent, an
     * IllegalArgumentException with this message is thrown.
     */
    private fun findLauncher(platform: SupportedMediationPlatform) = requireNotNull(
        ads.firstOrNull { it.first == platform }?.second
    ) {
        "Ad launcher for $platform is not available. Did you forget to register it?"
    }

    private fun launch(platform: SupportedMediationPlatform, e: InterstitialAdScreen, parameters: ParametersSource) {
        platform.log(LogLevel.DEBUG) { "Launching interstitial ad for $platform" }
        this.stateMutable.update { OneTimeEvent(AdEvent.Available(e.screenId, e.adPlaceId)) }
        // The returned Job is not kept, so the flow runs until it completes or the scope is
        // cancelled.
        this@AdDispatcher.findLauncher(platform)
            .createFlow(e, parameters)
            .map { OneTimeEvent(it) }
            .onEach(this.stateMutable::emit)
            .launchIn(scope)
    }

    private fun onNotCached(e: InterstitialAdScreen) {
        this.log(LogLevel.DEBUG) { "On ad not cached for $e" }
        this.stateMutable.update { OneTimeEvent(AdEvent.Unavailable(e.screenId, e.adPlaceId)) }
    }

    fun show(e: InterstitialAdScreen, parameters: ParametersSource) {
        this@AdDispatcher.stateMutable.update { OneTimeEvent(AdEvent.Loading(e.screenId, e.adPlaceId)) }
        when (val network = config.route(e.adPlaceId)) {
            is ConfigState.Loaded -> this@AdDispatcher.launch(network.config, e, parameters)
            ConfigState.Empty.INSTANCE -> this@AdDispatcher.onNotCached(e)
        }
    }
}
