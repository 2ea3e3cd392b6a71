/*
 * Runs the ad SDK start-up as a traced task on the injected AdScope, then signals completion to
 * subscribers. handleRequest narrows the incoming ParametersSource to FragmentHostConfig and
 * forwards it to initialize. initialize logs the host type at debug level, executes sdk, emits its
 * result through emitCacheResult and finally pushes Unit into a shared flow.
 */
package app.ads2

import ads.SuspendRequestHandler
import analytics.TraceData
import app.cache.CacheResult
import app.cache.outcome.emitCacheResult
import app.mapping.SuspendRunnable
import app.events2.ParametersSource
import fragment.host.FragmentHostConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix
import tasks.AdScope

class AdMobInitializer(
    val sdk: SuspendRunnable,
    private val taskRunner: AdScope,
): SuspendRequestHandler {

    /**
     * replay = 1 keeps the last completion signal, so a collector that subscribes after
     * initialization has finished still receives it.
     */
    private val mutableEvents = MutableSharedFlow<Unit>(replay = 1)
    val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    override suspend fun handleRequest(request: ParametersSource) {
        initialize(request as FragmentHostConfig)
    }

    suspend fun initialize(config: FragmentHostConfig) {
        taskRunner.runTraced(TraceData.create("ads_init_admob") {
            val level = LogLevel.DEBUG
            val tags = MessagePrefix.NoPrefix
            val message = { _: LogContext ->
                LogMessage.Text("Initialising AdMob sdk with: ${config.host::class.simpleName}")
            }
            // Only log when the logger accepts this level
            Logger2.current()
                .takeIf { it.isLoggable(level) }
                ?.let { logger -> logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context)) }
            val result = sdk.execute()
            // The cache result is emitted before the completion signal, so events collectors
            // resume only after emitCacheResult has been called.
            emitCacheResult(result as CacheResult)
            mutableEvents.emit(Unit)
            result
        })
    }
}
