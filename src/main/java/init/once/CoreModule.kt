/*
 * Declares a Koin module that supplies a client provider and two coroutine dispatchers, each built
 * fresh on every request.
 */
package init.once

import injection.WrappedDefinition
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.module
import app.provider.ClientProvider
import app.provider.DefaultClientProvider
import dispatchers.Dispatchers.getDefaultDispatcher
import dispatchers.Dispatchers.getNetworkDispatcher

fun coreModule(): Module = module {
    factory<ClientProvider>(definition = WrappedDefinition { DefaultClientProvider() })
    // Both dispatchers have the same type, so callers must ask with the matching qualifier.
    factory<CoroutineDispatcher>(getDefaultDispatcher()) {
        Dispatchers.Default
    }
    factory<CoroutineDispatcher>(getNetworkDispatcher()) {
        Dispatchers.IO
    }
}
