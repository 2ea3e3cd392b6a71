/*
 * Builds a Koin module that passes VpnStatus, a condition tokenizer and a lambda resolving
 * ContentRepository to registerDynamic, plus a ContentRepository factory.
 */
package app.menu2

import app.conditions.conditionTokenizer
import app.connection.ConnectionStateProvider
import app.di.dynamic.registerDynamic
import app.repository.ContentRepository
import app.vpn.status.VpnStatus
import org.koin.core.module.Module
import org.koin.dsl.module

fun createMenuModule(): Module {
    return module {
        registerDynamic(VpnStatus::class, conditionTokenizer()) {
            get<ContentRepository>()
        }
        // Being a factory, each get<ContentRepository>() creates a new instance.
        factory {
            ContentRepository(get<ConnectionStateProvider>())
        }
    }
}
