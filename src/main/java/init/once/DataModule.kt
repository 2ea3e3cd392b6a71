/*
 * Declares a Koin module that gives a new default expiry formatter on each request.
 */
package init.once

import formatting.DefaultExpiryFormatter
import formatting.ExpiryFormatter
import injection.WrappedDefinition
import org.koin.core.module.Module
import org.koin.dsl.module

fun dataModule(): Module = module {
    factory<ExpiryFormatter>(definition = WrappedDefinition { DefaultExpiryFormatter() })
}
