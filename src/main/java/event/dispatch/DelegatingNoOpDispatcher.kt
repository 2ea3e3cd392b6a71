package event.dispatch

import app.events2.Dispatcher
import app.events2.SyncProcessor
import app.feedback.screen.FeedbackScreen
import app.host.ResourceProvider
import app.navigation.FeedbackSender
import event.launch.EventInterceptor

/**
 * A [Dispatcher] that hands each feedback event to [child], with the host activity as the
 * context, and does nothing after it: the host stays open (no FinishActivityAction step).
 */
@Suppress("FunctionName")
fun DelegatingNoOpDispatcher(child: FeedbackSender<FeedbackScreen>): Dispatcher =
    create(
        interceptor = EventInterceptor { event, config ->
            child.sendFeedbackEmail(event as FeedbackScreen, ResourceProvider { config.host })
        },
        observer = object : SyncProcessor {
            override fun process(event: app.events2.Event, result: app.events2.ParametersSource) {}
        },
    )
