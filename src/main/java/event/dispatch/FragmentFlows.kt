package event.dispatch

import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import app.events2.AsyncProcessor
import app.events2.Dispatcher
import app.events2.Event
import app.events2.ParametersSource
import app.events2.StreamProcessor
import app.events2.SyncProcessor
import app.events2.TypedEvent
import app.events2.TypedSink
import app.events2.UnitSink
import app.result2.createFragmentFactory
import event.launch.dialogLauncher
import event.launch.fragmentLauncher
import fragment.host.FragmentHostConfig
import kotlin.reflect.KClass
import ui.actions.DismissDialogAction
import ui.actions.DismissDialogWithArgsAction
import ui.actions.PopBackStackAction

/**
 * Builds a [Dispatcher] whose default handlers run [syncProcessor] or [typedSink]
 * before passing the event to [asyncProcessor].
 */
fun createWithHandlers(
    asyncProcessor: AsyncProcessor,
    syncProcessor: SyncProcessor = PopBackStackAction(),
    typedSink: TypedSink,
    streamProcessor: StreamProcessor = object : StreamProcessor {
        override fun process(event: Event, params: ParametersSource) {
            // syncProcessor runs before the launch, the reverse of the activity builders. A
            // non-FragmentHostConfig params throws ClassCastException.
            syncProcessor.process(event, params as FragmentHostConfig)
            asyncProcessor.process(event, params)
        }
    },
    unitSink: UnitSink = object : UnitSink {
        override fun onEvent(event: TypedEvent, result: Any?, params: ParametersSource) {
            // typedSink handles the result before asyncProcessor runs. params must be a
            // FragmentHostConfig, or this throws.
            typedSink.onEvent(event, result, params as FragmentHostConfig)
            asyncProcessor.process(event, params)
        }
    }
): Dispatcher {
    return Dispatcher.Companion.createFull(asyncProcessor, syncProcessor, typedSink, streamProcessor, unitSink)
}

/**
 * Builds a [Dispatcher] without a result sink; the default handler runs [syncProcessor]
 * before passing the event to [asyncProcessor].
 */
fun createWithObserver(
    asyncProcessor: AsyncProcessor,
    syncProcessor: SyncProcessor = PopBackStackAction(),
    streamProcessor: StreamProcessor = object : StreamProcessor {
        override fun process(event: Event, params: ParametersSource) {
            // syncProcessor runs first. params must be a FragmentHostConfig, or this throws
            // ClassCastException.
            syncProcessor.process(event, params as FragmentHostConfig)
            asyncProcessor.process(event, params)
        }
    }
): Dispatcher {
    return Dispatcher.Companion.createBasic(asyncProcessor, syncProcessor, streamProcessor)
}

/**
 * Shows a dialog under [tag] and dismisses it, handing the result to [resultMapper].
 */
fun createNamed(
    kClass: KClass<*>,
    tag: String = kClass.java.name,
    resultMapper: (Any?) -> Any?,
    configure: (TypedEvent, DialogFragment) -> Unit = { _, _ -> }
): Dispatcher {
    // The launcher and both dismiss actions share tag. With the default tag, dialogs of the same
    // class share one tag.
    return createWithHandlers(
        asyncProcessor = dialogLauncher(kClass, tag, createFragmentFactory(kClass, configure)),
        syncProcessor = DismissDialogAction(tag),
        typedSink = DismissDialogWithArgsAction(tag, resultMapper)
    )
}

/**
 * Shows a dialog under [tag] and dismisses it without delivering a result.
 */
fun createNamedWithoutHandler(
    kClass: KClass<*>,
    tag: String = kClass.java.name,
    configure: (Event, DialogFragment) -> Unit = { _, _ -> }
): Dispatcher {
    // No typedSink is passed, so no result is delivered. DismissDialogAction still runs before the
    // launch.
    return createWithObserver(
        asyncProcessor = dialogLauncher(kClass, tag, createFragmentFactory(kClass, configure)),
        syncProcessor = DismissDialogAction(tag)
    )
}

/**
 * Shows a fragment under [tag]; closing it pops the back stack.
 */
fun createNamedFlow(
    kClass: KClass<*>,
    tag: String = kClass.java.name,
    configure: (Event, Fragment) -> Unit = { _, _ -> }
): Dispatcher {
    // No syncProcessor is passed, so the default PopBackStackAction runs before the fragment is
    // launched.
    return createWithObserver(asyncProcessor = fragmentLauncher(kClass, tag, createFragmentFactory(kClass, configure)))
}
