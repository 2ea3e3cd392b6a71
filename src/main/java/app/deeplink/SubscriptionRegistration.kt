/*
 * Registers a Koin definition keyed by DeeplinkScreen and the logger qualifier, gated by
 * SubscriptionActivity's matches check, whose factory yields a Dispatcher for
 * SubscriptionActivity. Control flows from the module invoking this object, through register, into
 * declareDefinition. SubscriptionRoute builds that dispatcher with createForClass and a lambda
 * that hands the event and intent to SubscriptionIntentFactory, which lets
 * SubscriptionActivity.putFromExtra fill the intent.
 */
package app.deeplink

import android.content.Intent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import app.routing.declareDefinition
import com.free.vpn.screens.subscription.SubscriptionActivity
import app.events2.DeeplinkScreen
import app.events2.Dispatcher
import event.dispatch.createForClass

/**
 * Declares the subscription deep link route in a module.
 */
internal object SubscriptionRegistration : (Module) -> Unit {
    override fun invoke(modules: Module) {
        register(modules)
    }

    private object SubscriptionRoute : (Scope) -> Dispatcher {
        override fun invoke(scope: Scope): Dispatcher {
            return createRoute(scope)
        }

        fun createRoute(scope: Scope): Dispatcher {
            return createForClass(
                SubscriptionActivity::class,
                { e, i -> SubscriptionIntentFactory(e as DeeplinkScreen, i) }
            )
        }

        private object SubscriptionIntentFactory : (DeeplinkScreen, Intent) -> Intent {
            override fun invoke(event: DeeplinkScreen, intent: Intent): Intent {
                return createIntent(event, intent)
            }

            fun createIntent(event: DeeplinkScreen, intent: Intent): Intent {
                return SubscriptionActivity.putFromExtra(event, intent)
            }
        }
    }
    /**
     * The condition is a reference to the companion's matches, so the routing test itself lives in
     * SubscriptionActivity.
     */
    fun register(modules: Module) {
        declareDefinition(
            modules,
            qualifier = logger,
            clazz = DeeplinkScreen::class,
            condition = SubscriptionActivity.Companion::matches,
            definition = SubscriptionRoute,
        )
    }
}
