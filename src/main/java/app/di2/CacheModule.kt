/*
 * Registers a Koin module of three factory definitions: LocaleFlow built from the Android context,
 * and KeyProvider and Effect, whose definitions are wrapped in PelriRaCache and resolve their
 * arguments with get().
 */
package app.di2

import app.effects.Effect
import app.effects.fromKeyProvider
import app.encryption.fromLocaleFlow
import app.keys.KeyProvider
import app.locale.LocaleFlow
import app.pelrira.PelriRaCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module =
        module {
            factory { LocaleFlow(androidContext(), get()) }
            factory<KeyProvider>(definition = PelriRaCache { KeyProvider.fromLocaleFlow(get()) })
            factory<Effect>(definition = PelriRaCache { Effect.fromKeyProvider(get()) })
        }
