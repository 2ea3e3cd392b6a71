package feature.module

import app.defaults.DefaultConfig
import app.deeplink2.DeepLinkFallbackHandler
import app.events2.EventBus
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every handler from this module shares the url captured here; factory builds new instances per
 * lookup.
 */
fun createModule(url: String): Module {

    return module {
        factory { DefaultConfig() }
        factory { parameters ->
            // The definition's parameters are handed on to the EventBus lookup
            DeepLinkFallbackHandler(url, get<EventBus> { parameters })
        }
    }
}
