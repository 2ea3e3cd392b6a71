/*
 * Loads the AdMob config from the session store inside a timed load event, logs and emits the
 * outcome, then hands the event to the tracking scope. loadConfig holds a mutex for its whole run,
 * so concurrent calls run one after another.
 */
package admob

import adconfig.AdSession
import analytics.loadTimeEvent
import app.cache.outcome.emitOutcome
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.LogLevel
import logging.log
import tracking.AdScope

class AdmobConfigLoader(
    private val configClient: AdScope,
    private val configStore: AdSession
) : ConfigLoader {

    private val loadMutex = Mutex()

    override suspend fun loadConfig() = loadMutex.withLock {
        val event = loadTimeEvent(name = "ads_admob_config") {
            val result = configStore.load()

            result.onFailure {
                this.log(LogLevel.WARN, it) { "An error occurred during AdMob config fetching" }
            }.onSuccess {
                this.log(LogLevel.DEBUG) { "AdMob config load completed with $it result" }
            }

            emitOutcome(result)
            // Keeps any failure but drops the loaded value, so the block yields a Result of Unit.
            result.map { }
        }
        configClient.collect(event)
    }
}
