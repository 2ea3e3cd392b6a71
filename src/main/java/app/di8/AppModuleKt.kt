/*
 * Declares Koin bindings for a TimeSource singleton and for ServiceStarter and ForegroundChecker.
 */
package app.di8

import app.ForegroundChecker
import app.ServiceStarter
import kotlin.time.TimeSource
import org.koin.core.module.Module
import org.koin.dsl.module
import app.clock.MonotonicTimeSource

fun appModule(): Module = module {

    single<TimeSource> {
        MonotonicTimeSource.INSTANCE
    }

    // A factory builds a fresh ServiceStarter on every get, resolving both arguments from the
    // graph.
    factory {
        ServiceStarter(
            get(),
            get()
        )
    }

    factory {
        ForegroundChecker(
            context = get()
        )
    }
}
