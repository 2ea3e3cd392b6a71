/*
 * Registers Koin definitions for the subscription flow. SubscriptionSource events open
 * SubscriptionActivity with the source stored as an extra. IapViewModel is built fresh on each
 * request from eight scope lookups, while a single AnalyticsTracker instance is shared. The
 * viewmodel's AnalyticsTracker lookup can be served by the single declared in this module.
 */
package app.di10

import android.content.Intent
import app.analytics3.AnalyticsTracker
import app.iap.IapViewModel
import app.resources2.ResourceProvider
import com.free.vpn.screens.subscription.SubscriptionActivity
import di.events.ObserverModule
import event.dispatch.createForClass
import formatting.ExpiryFormatter
import paywall.SubscriptionSource
import subscription.SubscriptionEvents
import rg.SubscriptionFetcher
import rg.SubscriptionFlowFactory
import subscription.SubscriptionPlans
import subscription.SubscriptionStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object SubscriptionModule {
    val module = module {
        ObserverModule.declareDefinitionFor(this, SubscriptionSource::class) {
            // The cast to SubscriptionSource relies on this registration being keyed by that
            // class.
            createForClass(SubscriptionActivity::class) { e, i -> SubscriptionIntentFactory.putKeyFrom(e as SubscriptionSource, i) }
        }

        factory(definition = SettingsControllerFactory::createController)

        // Eager singletons are queued for creation at start
        single(definition = StoreFactory::createStore)
    }

    private object SubscriptionIntentFactory {
        fun putKeyFrom(source: SubscriptionSource, intent: Intent): Intent = intent.apply {
            // The key is a literal string, so any reader must use the identical "key_from"
            // spelling; apply hands back the same Intent instance.
            putExtra("key_from", source.from)
        }
    }

    private object SettingsControllerFactory {
        /**
         * Every dependency is resolved by type with no qualifier, and parameters go unused; if any
         * definition is missing, resolution fails when the viewmodel is requested.
         */
        fun createController(
            scope: Scope,
            parameters: ParametersHolder
        ) = IapViewModel(
            scope.get(AnalyticsTracker::class, null, null),
            scope.get(ExpiryFormatter::class, null, null),
            scope.get(SubscriptionEvents::class, null, null),
            scope.get(SubscriptionFetcher::class, null, null),
            scope.get(SubscriptionFlowFactory::class, null, null),
            scope.get(SubscriptionPlans::class, null, null),
            scope.get(SubscriptionStatus::class, null, null),
            scope.get(ResourceProvider::class, null, null),
        )
    }

    private object StoreFactory {
        fun createStore(
            scope: Scope,
            parameters: ParametersHolder
        ) = AnalyticsTracker()
    }
}
