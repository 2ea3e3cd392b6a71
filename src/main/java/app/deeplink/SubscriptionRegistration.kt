package app.deeplink

import android.content.Intent
import app.di.module.ModuleBuilder
import app.di.scope.ResolutionScope
import app.routing.declareDefinition
import com.free.vpn.screens.subscription.SubscriptionActivity
import app.events2.DeeplinkScreen
import app.events2.Dispatcher
import event.dispatch.createForClass

/**
 * Declares the subscription deep link route in a module.
 */
internal object SubscriptionRegistration : (ModuleBuilder) -> Unit {
    override fun invoke(modules: ModuleBuilder) {
        register(modules)
    }

    /**
     * Ignores the scope; each call creates a new dispatcher that opens SubscriptionActivity.
     */
    private object SubscriptionRoute : (ResolutionScope) -> Dispatcher {
        override fun invoke(scope: ResolutionScope): Dispatcher {
            return createRoute(scope)
        }

        fun createRoute(scope: ResolutionScope): Dispatcher {
            return createForClass(
                SubscriptionActivity::class,
                SubscriptionIntentFactory
            )
        }

        private object SubscriptionIntentFactory : (DeeplinkScreen, Intent) -> Intent {
            override fun invoke(event: DeeplinkScreen, intent: Intent): Intent {
                return createIntent(event, intent)
            }

            /**
             * The incoming intent and the event are handed to SubscriptionActivity, which adds its
             * extra.
             */
            fun createIntent(event: DeeplinkScreen, intent: Intent): Intent {
                return SubscriptionActivity.putFromExtra(event, intent)
            }
        }
    }
    /**
     * The route applies only to DeeplinkScreen events accepted by SubscriptionActivity's matches.
     */
    fun register(modules: ModuleBuilder) {
        declareDefinition(
            modules,
            qualifier = logger,
            clazz = DeeplinkScreen::class,
            condition = SubscriptionActivity.Companion::matches,
            definition = SubscriptionRoute,
        )
    }
}
