/*
 * Assembles Dispatchers for events that open an activity, either without a result or expecting
 * one. The two general builders pass their handlers to Dispatcher.Companion factories, with
 * default stream and unit handlers that call asyncProcessor before the finishing or result-setting
 * step. createForClass and createFlow plug in concrete activity launchers and intent factories.
 */
package event.dispatch

import android.content.Intent
import app.events2.AsyncProcessor
import app.events2.Dispatcher
import app.events2.Event
import app.events2.ParametersSource
import app.events2.StreamProcessor
import app.events2.SyncProcessor
import app.events2.TypedEvent
import app.events2.TypedSink
import app.events2.UnitSink
import event.launch.ActivityLauncher
import event.launch.ResultActivityLauncher
import fragment.host.FragmentHostConfig
import intents.EventIntentFactory
import intents.TypedEventIntentFactory
import kotlin.reflect.KClass
import ui.actions.FinishActivityAction
import ui.actions.SetResultAction

/**
 * Builds a [Dispatcher] whose default handlers pass the event to [asyncProcessor]
 * before [syncProcessor] or [typedSink].
 */
fun createActivityWithHandlers(
    asyncProcessor: AsyncProcessor,
    syncProcessor: SyncProcessor = FinishActivityAction(),
    typedSink: TypedSink,
    streamProcessor: StreamProcessor = object : StreamProcessor {
        override fun process(event: Event, params: ParametersSource) {
            // params must be a FragmentHostConfig, or this throws ClassCastException. The launch
            // runs before syncProcessor.
            asyncProcessor.process(event, params as FragmentHostConfig)
            syncProcessor.process(event, params)
        }
    },
    unitSink: UnitSink = object : UnitSink {
        // For a typed event, asyncProcessor launches first and typedSink then receives the result;
        // any params type other than FragmentHostConfig makes the cast throw.
        override fun onEvent(event: TypedEvent, result: Any?, params: ParametersSource) {
            asyncProcessor.process(event, params as FragmentHostConfig)
            typedSink.onEvent(event, result, params)
        }
    }
): Dispatcher {
    return Dispatcher.Companion.createFull(asyncProcessor, syncProcessor, typedSink, streamProcessor, unitSink)
}

/**
 * Builds a [Dispatcher] without a result sink; the default handler passes the event
 * to [asyncProcessor] before [syncProcessor].
 */
fun createSimple(
    asyncProcessor: AsyncProcessor,
    syncProcessor: SyncProcessor = FinishActivityAction(),
    streamProcessor: StreamProcessor = object : StreamProcessor {
        // Same order as in createActivityWithHandlers: launch through asyncProcessor, then
        // syncProcessor, which defaults to FinishActivityAction.
        override fun process(event: Event, params: ParametersSource) {
            asyncProcessor.process(event, params as FragmentHostConfig)
            syncProcessor.process(event, params)
        }
    }
): Dispatcher {
    return Dispatcher.Companion.createBasic(asyncProcessor, syncProcessor, streamProcessor)
}

/**
 * Launches kClass without expecting a result, using the default FinishActivityAction and stream
 * handler of createSimple; configure defaults to returning the intent unchanged.
 */
fun createForClass(
    kClass: KClass<*>,
    configure: (Event, Intent) -> Intent = { _, intent -> intent }
): Dispatcher {
    return createSimple(ActivityLauncher(EventIntentFactory(kClass, configure)))
}

fun createFlow(
    kClass: KClass<*>,
    resultMapper: (Any?) -> Any?,
    configure: (TypedEvent, Intent) -> Intent
): Dispatcher {
    // ResultActivityLauncher launches kClass for a result and SetResultAction maps that result
    // through resultMapper; every other handler keeps the activity defaults.
    return createActivityWithHandlers(
        asyncProcessor = ResultActivityLauncher(TypedEventIntentFactory(kClass, configure)),
        typedSink = SetResultAction(resultMapper)
    )
}
