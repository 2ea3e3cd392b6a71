/*
 * Builds a Koin module that creates a ConnectionFactory from an Effect. The module also exposes
 * that same ConnectionFactory binding as a BaseEntry under the LocaleSerializers.Serializer
 * qualifier.
 */
package app.module2

import app.base.BaseEntry
import app.connect.ConnectionFactory
import app.di.dynamic.factory
import app.effects.Effect
import app.serial.locale.LocaleSerializers
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

fun createModule(): Module = module {
    factory<ConnectionFactory> {
        ConnectionFactory.Companion.create(
            get<Effect>(),
        )
    }

    this.factory(
        kClass = BaseEntry::class,
        qualifier = LocaleSerializers.Serializer,
        factory = { scope: Scope -> scope.get<ConnectionFactory>() },
    )
}
