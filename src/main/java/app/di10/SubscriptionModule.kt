package app.di10

import android.content.Intent
import app.analytics3.AnalyticsTracker
import app.iap.IapViewModel
import app.resources2.ResourceProvider
import com.free.vpn.screens.subscription.SubscriptionActivity
import di.events.ObserverModule
import event.dispatch.EventFlows
import formatting.ExpiryFormatter
import paywall.SubscriptionSource
import subscription.SubscriptionEvents
import rg.SubscriptionFetcher
import rg.SubscriptionFlowFactory
import subscription.SubscriptionPlans
import subscription.SubscriptionStatus

object SubscriptionModule {
    /**
     * As a val, this module is built once, when SubscriptionModule is first accessed.
     */
    val module = ex.b_2.b {
        ObserverModule.declareDefinitionFor(this, SubscriptionSource::class) {
            // A SubscriptionSource event opens SubscriptionActivity. The source's from value is
            // carried under "key_from".
            EventFlows.createForClass(SubscriptionActivity::class, SubscriptionIntentFactory::putKeyFrom)
        }

        // IapViewModel uses the Factory kind, while AnalyticsTracker below uses Singleton.
        val controllerDefinition = vw.a_2(
            cx.c_2.e.a(),
            IapViewModel::class,
            null,
            SettingsControllerFactory::createController,
            vw.d_2.Factory,
            emptyList()
        )
        val controllerFactory = xw.a_2(controllerDefinition)
        g(controllerFactory)
        vw.e_2(this, controllerFactory)

        val storeDefinition = vw.a_2(
            cx.c_2.e.a(),
            AnalyticsTracker::class,
            null,
            StoreFactory::createStore,
            vw.d_2.Singleton,
            emptyList()
        )
        val storeFactory = xw.d_2(storeDefinition)
        g(storeFactory)
        // Eager singletons are queued for creation at start
        if (e()) {
            h(storeFactory)
        }
        vw.e_2(this, storeFactory)
    }

    private object SubscriptionIntentFactory {
        fun putKeyFrom(source: SubscriptionSource, intent: Intent): Intent = intent.apply {
            // The extra key is a plain string literal, so whatever reads it has to use the same
            // text.
            putExtra("key_from", source.from)
        }
    }

    private object SettingsControllerFactory {
        /**
         * The eight dependencies are passed positionally. Their order must follow the IapViewModel
         * constructor.
         */
        fun createController(
            scope: dx.a_2,
            parameters: ax.a_2
        ) = IapViewModel(
            scope.f(AnalyticsTracker::class, null, null),
            scope.f(ExpiryFormatter::class, null, null),
            scope.f(SubscriptionEvents::class, null, null),
            scope.f(SubscriptionFetcher::class, null, null),
            scope.f(SubscriptionFlowFactory::class, null, null),
            scope.f(SubscriptionPlans::class, null, null),
            scope.f(SubscriptionStatus::class, null, null),
            scope.f(ResourceProvider::class, null, null),
        )
    }

    private object StoreFactory {
        /**
         * The tracker is built with no arguments and takes nothing from the scope.
         */
        fun createStore(
            scope: dx.a_2,
            parameters: ax.a_2
        ) = AnalyticsTracker()
    }
}
