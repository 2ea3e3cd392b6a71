/*
 * Reports connect modes as text labels: currentMode reads the latest replayed mode without
 * suspending, while observe collects one value from the fallback source on the given scope and
 * hands its labels to the callback.
 */
package app.server

import app.connect.flow.ConnectModeSourceFactory
import app.connect.flow.ConnectModeStateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.vpn.connectmode.modeToLabel
import app.vpn.connectmode.toLabels

class ModeObserver(
    private val modeFlowProvider: ConnectModeStateProvider,
    private val fallbackProvider: ConnectModeSourceFactory,
    private val scope: CoroutineScope
) {

    fun currentMode(): String {
        val mode = modeFlowProvider().replayCache.firstOrNull()
        // Returns AUTO when the replay cache is still empty.
        return mode?.let(::modeToLabel) ?: "AUTO"
    }

    fun observe(callback: (List<String>) -> Unit) {
        scope.launch {
            val modes = fallbackProvider().first()
            val labels = modes.toLabels()
            callback(labels)
        }
    }
}
