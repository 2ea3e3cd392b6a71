/*
 * Publishes screen density, font scale and pixel size as a shared flow. Each value is rebuilt from
 * the context's resources when collection starts and on every configuration-changed broadcast.
 * ConfigChangeFlow adapts the broadcast intents by discarding each one and emitting a freshly
 * built ScreenInfo instead. Equal consecutive values are dropped, and the latest value is replayed
 * to new subscribers while any remain.
 */
package app.config2

import android.content.Context
import android.content.res.Resources
import app.assets.BroadcastFlows
import app.display2.Density
import app.display2.ScreenInfo
import app.display2.Size2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import android.content.Intent
import app.locale.TimeConstants

public class ConfigurationMonitor(
    private val context: Context,
    scope: CoroutineScope
) {
    /**
     * Collection runs only while there are subscribers. With replayExpirationMillis = 0, the
     * cached value is cleared as soon as the last subscriber leaves, so a later subscriber starts
     * over with a fresh reading.
     */
    public val configFlow: SharedFlow<ScreenInfo> = configChanges()
        .onStart {
            emit(buildConfig())
            // Waits before listening for configuration broadcasts.
            delay(TimeConstants.getDefaultTimeout())
            // Picks up any change made while waiting, since those broadcasts were not received.
            emit(buildConfig())
        }
        .distinctUntilChanged()
        .shareIn(
            scope,
            SharingStarted.WhileSubscribed(replayExpirationMillis = 0),
            replay = 1
        )

    private fun configChanges(): Flow<ScreenInfo> {
        val changes = BroadcastFlows.actionFlow(context, Intent.ACTION_CONFIGURATION_CHANGED)

        return ConfigChangeFlow(changes, this)
    }

    private fun buildConfig(): ScreenInfo {
        val resources = context.resources

        return ScreenInfo(
            density = buildScaleConfig(resources),
            screenSize = buildScreenSizeConfig(resources)
        )
    }

    private fun buildScaleConfig(resources: Resources): Density {
        return Density(density = resources.displayMetrics.density, fontScale = resources.configuration.fontScale)
    }

    private fun buildScreenSizeConfig(resources: Resources): Size2 {
        return Size2(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
    }

    private class ConfigChangeFlow(
        private val flow: Flow<Intent>,
        private val monitor: ConfigurationMonitor
    ) : Flow<ScreenInfo> {
        override suspend fun collect(collector: FlowCollector<ScreenInfo>) {
            val collector = ConfigChangeCollector(collector, monitor)

            flow.collect(collector)
        }

        private class ConfigChangeCollector(
            private val collector: FlowCollector<ScreenInfo>,
            private val monitor: ConfigurationMonitor
        ) : FlowCollector<Intent> {
            override suspend fun emit(value: Intent) {
                // The intent's contents are ignored. Resources are read again at delivery time, so
                // the emitted value reflects whatever the system has applied by then.
                collector.emit(monitor.buildConfig())
            }
        }
    }
}
