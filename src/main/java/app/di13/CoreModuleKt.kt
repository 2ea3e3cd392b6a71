package app.di13

import com.free.vpn.screens.main.PrivacyPolicyActivity
import app.events2.EventBus
import conditions.StartupCondition
import event.dispatch.createForClass
import event.dispatch.createNamedWithoutHandler
import app.splash.fragment.ForceUpgradeDialogFragment
import app.util.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import logging.Logger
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

    // Each lookup builds a new StartupGate. The helper and EventBus lambdas run only when the gate
    // calls them. Each paramsFactory call resolves an EventBus with the given owner as its
    // parameter.
    factory<StartupGate> {
        StartupGate(
            startupCondition = get<StartupCondition>(),
            connectHelperFactory = { AppContextHolder.currentContext },
            paramsFactory = { owner -> get<EventBus> { parametersOf(owner) } },
            scope = get<CoroutineScope>(),
            log = get<Logger>()
        )
    }
}
