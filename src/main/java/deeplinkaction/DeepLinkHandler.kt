package deeplinkaction

import app.events2.AsyncProcessor
import app.events2.Dispatcher
import app.events2.Event
import app.events2.ParametersSource
import deeplink.DeepLink
import event.dispatch.createSimple
import fragment.host.FragmentHostConfig

/**
 * The dispatcher of a deep-link route: [handle] gets the deep link and the host it arrived in (then,
 * as for every route, the default finish step runs).
 */
fun deepLinkHandler(handle: (DeepLink, FragmentHostConfig) -> Unit): Dispatcher =
    createSimple(object : AsyncProcessor {
        override fun process(event: Event, result: ParametersSource) {
            handle(event as DeepLink, result as FragmentHostConfig)
        }
    })
