/*
 * Supplies a Koin factory that builds a new ScopeKey from ScopeFactory on every request.
 */
package app.di16

import app.config5.ScopeFactory
import app.config5.ScopeKey
import org.koin.core.module.Module
import org.koin.dsl.module

fun coreModule(): Module = module {
    factory<ScopeKey> {
        ScopeFactory.create(ScopeKey.MARKER, get())
    }
}
