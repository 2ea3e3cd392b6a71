/*
 * Builds a Koin module that maps two screen ids to screen definitions and provides a StartupGate
 * assembled from bindings resolved from the same container.
 */
package app.di13

import com.free.vpn.screens.main.PrivacyPolicyActivity
import app.events2.EventBus
import app.startup.BooleanFlowSource
import app.startup.StartupCondition
import event.dispatch.createForClass
import event.dispatch.createNamedWithoutHandler
import app.splash.fragment.ForceUpgradeDialogFragment
import app.util.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import screenregistry.declareDefinitionFor
import screens.AuthScreenId
import screens.PrivacyScreenId
import app.startup.StartupGate

fun coreModule(): Module = module {
    declareDefinitionFor(AuthScreenId::class) {
        createNamedWithoutHandler(ForceUpgradeDialogFragment::class)
    }

    declareDefinitionFor(PrivacyScreenId::class) {
        createForClass(PrivacyPolicyActivity::class)
    }

    // Each resolution builds a new StartupGate. The action lambda reads
    // AppContextHolder.currentContext on every call, and the launcher resolves an EventBus with
    // the owner as a Koin parameter on every call.
    factory<StartupGate> {
        StartupGate(
            condition = get<StartupCondition>(),
            action = { AppContextHolder.currentContext },
            launcher = { owner -> get<EventBus> { parametersOf(owner) } },
            scope = get<CoroutineScope>(),
            repository = get<BooleanFlowSource>()
        )
    }
}
