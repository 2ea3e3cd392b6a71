/*
 * Builds the remote config flow in two steps. First it runs the executor inside a
 * "remote_config_init" loadTimeEvent passed to AdScope.run, and publishes the cache result. Then,
 * if the VPN is not connected, it runs the performer inside a "remote_config_load" event, logs any
 * failure and publishes the outcome. Both steps run under NonCancellable. The flow emits
 * BannerLaunchFlow once at the end, whether or not the load step ran.
 */
package app.screen2

import analytics.loadTimeEvent
import app.ads.splash.BannerLaunchFlow
import app.cache.outcome.emitCacheResult
import app.cache.outcome.emitOutcome
import app.cache.CacheResult
import app.connection.ConnectionStateProvider
import app.launch.AdScope
import logging.AppLog
import app.remoteconfig.SuspendExecutor
import app.remoteconfig.SuspendPerformer
import app.vpn.state2.VpnState
import flow.state.FlowProvider
import flow.state.Msgs
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/** Initializes remote config, then loads it unless the VPN is connected. */
object FetchConfigTask : Tracker {
    
    
    override fun toString(): String = Msgs.commandName(this)
    
    class FetchConfigTaskFactory(
        private val store: ConnectionStateProvider,
        private val fetcher: SuspendExecutor,
        private val loader: SuspendPerformer,
        private val config: AdScope,
    ) : FlowProvider<FetchConfigTask> {

        /** The form the splash module writes, by the names of its parameters. */
        constructor(
            connectionState: ConnectionStateProvider,
            suspendExecutor: SuspendExecutor,
            suspendPerformer: SuspendPerformer,
            adScope: AdScope,
            @Suppress("UNUSED_PARAMETER") byModuleNames: Unit = Unit,
        ) : this(connectionState, suspendExecutor, suspendPerformer, adScope)

        override fun createFlow(task: FetchConfigTask): Flow<BannerLaunchFlow> = flow {
            withContext(NonCancellable) {

                config.run(loadTimeEvent("remote_config_init") {
                
                    // The cast to CacheResult throws if the executor returns another type, and
                    // that ends the flow before BannerLaunchFlow is emitted.
                    fetcher.execute()
                
                    .also { emitCacheResult(it as CacheResult) }
                })
                
                // The state is read once, after init finishes. The load is skipped only when the
                // VPN is Connected at that moment.
                if (store.getState().first() !is VpnState.Connected) {
                
                    config.run(loadTimeEvent(name = "remote_config_load") {
                
                        val result = loader.perform() as Result<CacheResult>
                
                        // A failed load is logged, not rethrown. The failed Result still goes to
                        // emitOutcome, and the flow carries on.
                        result.exceptionOrNull()?.let { AppLog.error(it) }
                
                        result
                
                        .also { emitOutcome(it) }
                    })
                }
            }
            // This runs after the NonCancellable block returns, so it waits for both steps.
            emit(BannerLaunchFlow)
        }
    }
}
