package app.activityresult

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import flow.state.EventConsumer
import flow.state.EventFlows
import flow.state.OneTimeEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Bridges [ActivityResultRegistry] callbacks into flows.
 *
 * Each key gets one launcher and a [MutableSharedFlow] that replays the latest result.
 */
class ActivityResultBridge(
    private val registry: ActivityResultRegistry,
) {
    /**
     * Keyed by registry key so register runs once per key, and later calls reuse the same launcher
     * and flow.
     */
    private val launchers = mutableMapOf<String, ResultLauncher>()

    /**
     * Returns the event flow for [key], creating the backing launcher on first access.
     * Each call returns a fresh flow over the same underlying shared flow.
     */
    fun observeResults(key: String) =
        getOrCreateLauncher(key).flow.transformLatest { event ->
            emitAll(EventFlows.eventFlow(event))
        }

    /**
     * Publishes [result] on the flow for [key] as if the launcher had delivered it.
     */
    fun emitResult(key: String, result: ActivityResult) {
        // Overwrites the replayed value, so new collectors see this result instead of an earlier
        // one.
        getOrCreateLauncher(key).flow.tryEmit(OneTimeEvent(result))
    }

    /**
     * Launches the system intent registered under [key].
     * The result arrives asynchronously on the flow for [key].
     */
    fun launch(key: String, intent: Intent) {
        getOrCreateLauncher(key).launcher.launch(intent)
    }

    private fun getOrCreateLauncher(key: String): ResultLauncher =
        launchers.getOrPut(key) { createLauncher(key) }

    private fun createLauncher(key: String): ResultLauncher {
        // With replay 1 and DROP_OLDEST, tryEmit always succeeds and only the newest result is
        // kept, so a collector that subscribes after the activity returns still gets it.
        val sharedFlow = MutableSharedFlow<EventConsumer>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        // The callback captures this key's flow, so delivered results reach the flow
        // observeResults reads.
        val launcher: ActivityResultLauncher<Intent> = registry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
            deliverResult(sharedFlow, result)
        }
        return ResultLauncher(launcher = launcher, flow = sharedFlow)
    }

    private fun deliverResult(flow: MutableSharedFlow<EventConsumer>, result: ActivityResult) {
        flow.tryEmit(OneTimeEvent(result))
    }
}
