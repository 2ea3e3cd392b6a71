package di.network

import android.content.Context
import app.ads.repository.AdUnitRepository
import app.billing3.BillingRepository
import app.billing6.BillingPurchaseSource
import app.data2.DataSource
import app.events2.Dispatcher
import app.events2.EventHandler
import app.events2.HandlerBinding
import app.purchase.PurchaseSubscriptionScreen
import app.pelrira.PelriRaCache
import app.inject.BeanDefinition
import app.inject.DefinitionRegistrar
import app.inject.Scope
import di.events.ObserverModule
import dispatchers.DispatcherFactory
import dsl.ModuleFactory
import dsl.ModuleRegistry
import event.dispatch.DelegatingFlows
import fragment.host.FragmentHostConfig
import instance.FactoryRegistration
import instance.InstanceFactory
import kotlin.reflect.KClass
import modules.ModuleBuilder
import parameters.ParametersHolder
import registry.ScopeRegistry
import resolution.ResolutionScope
import subscriptions.SubscriptionDispatcher
import rg.SubscriptionFetcher
import rg.SubscriptionFlowFactory
import rg.SubscriptionFlowSource
import subscriptions.SubscriptionHandler
import subscriptions.SubscriptionRepository
import wrapper.DefinitionWrapper

/**
 * DI module for billing integration.
 *
 * Declares the billing repository, data source, subscription components,
 * purchase source, the observer entry and its handler binding.
 */
object NetworkModule {

    fun createModule(): ModuleBuilder = ModuleFactory.module {
        configure()
    }

    private fun ModuleBuilder.configure() {
        // Billing client
        val billingDef = InstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier(),
                BillingRepository::class,
                null,
                ContextClientFactory::create,
                Scope.Singleton,
                emptyList()
            )
        )
        // Singleton, and built eagerly only when the module is flagged for creation at start.
        register(billingDef)
        if (isCreatedAtStart()) createAtStart(billingDef)
        DefinitionRegistrar(this, billingDef)

        // Data source
        val adUnitDef = FactoryRegistration(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier(),
                DataSource::class,
                null,
                DefinitionWrapper(RepositoryFactory::create),
                Scope.Factory,
                emptyList()
            )
        )
        register(adUnitDef)
        DefinitionRegistrar(this, adUnitDef)

        // Subscription infrastructure
        val repositoryDef = FactoryRegistration(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier(),
                SubscriptionRepository::class,
                null,
                DefinitionWrapper(ServiceProvider::create),
                Scope.Factory,
                emptyList()
            )
        )
        register(repositoryDef)
        DefinitionRegistrar(this, repositoryDef)

        val flowFactoryDef = FactoryRegistration(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier(),
                SubscriptionFlowFactory::class,
                null,
                DefinitionWrapper(ConfigProvider::create),
                Scope.Factory,
                emptyList()
            )
        )
        register(flowFactoryDef)
        DefinitionRegistrar(this, flowFactoryDef)

        val dispatcherDef = FactoryRegistration(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier(),
                SubscriptionDispatcher::class,
                null,
                DefinitionWrapper(StoreProvider::create),
                Scope.Factory,
                emptyList()
            )
        )
        register(dispatcherDef)
        DefinitionRegistrar(this, dispatcherDef)

        // One resolution resolves both SubscriptionFlowFactory and SubscriptionFetcher. Each
        // resolves its own DataSource, so two AdUnitRepository instances are built. Both wrap the
        // same Singleton-scoped BillingRepository.
        val flowSourceDef = FactoryRegistration(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier(),
                SubscriptionFlowSource::class,
                null,
                DefinitionWrapper(SessionProvider::create),
                Scope.Factory,
                emptyList()
            )
        )
        register(flowSourceDef)
        DefinitionRegistrar(this, flowSourceDef)

        val handlerDef = FactoryRegistration(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier(),
                SubscriptionHandler::class,
                null,
                DefinitionWrapper(TokenProvider::create),
                Scope.Factory,
                emptyList()
            )
        )
        register(handlerDef)
        DefinitionRegistrar(this, handlerDef)

        val fetcherDef = FactoryRegistration(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier(),
                SubscriptionFetcher::class,
                null,
                DefinitionWrapper(UserProvider::create),
                Scope.Factory,
                emptyList()
            )
        )
        register(fetcherDef)
        DefinitionRegistrar(this, fetcherDef)

        // Purchase source
        val purchaseSourceDef = InstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier(),
                BillingPurchaseSource::class,
                null,
                FlowSourceProvider::create,
                Scope.Singleton,
                emptyList()
            )
        )
        register(purchaseSourceDef)
        if (isCreatedAtStart()) createAtStart(purchaseSourceDef)
        DefinitionRegistrar(this, purchaseSourceDef)

        // Observer processor — always invoked
        ObserverModule.declareDefinitionFor(this, PurchaseSubscriptionScreen::class, ClientProvider::create)

        // Handler binding — exposes the purchase flow of the billing purchase source
        val clazz = PurchaseSubscriptionScreen::class
        // This is the same class-derived qualifier that ObserverModule.declareDefinitionFor used
        // for this class. It is registered under HandlerBinding rather than DispatchEntry.
        val qualifier = DispatcherFactory.forClass(clazz)
        val bindingFactory = { scope: ResolutionScope, _: ParametersHolder ->
            HandlerBinding(clazz, object : EventHandler {
                // The purchase source is resolved on each call rather than when the binding is
                // created. Both kClass and host are ignored.
                override fun resolve(kClass: KClass<*>, host: FragmentHostConfig) =
                    scope.resolve<BillingPurchaseSource>(BillingPurchaseSource::class, null, null).flow
            })
        }
        // Singleton-scoped, so one binding is shared by every EventBus built from this scope.
        val bindingDef = InstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier(),
                HandlerBinding::class,
                qualifier,
                bindingFactory,
                Scope.Singleton,
                emptyList()
            )
        )
        register(bindingDef)
        // Eager creation builds only the binding; the purchase source is still resolved lazily
        // inside resolve.
        if (isCreatedAtStart()) createAtStart(bindingDef)
        // Binding to HandlerBinding::class is what lets EventsModule's resolveAll pick this
        // binding up.
        ModuleRegistry.bind(DefinitionRegistrar(this, bindingDef), HandlerBinding::class)
    }

    /**
     * Creates the BillingRepository singleton.
     */
    private object ContextClientFactory {
        /**
         * Context and PelriRaCache must both be resolvable from the scope, or building the
         * repository fails.
         */
        fun create(scope: ResolutionScope, params: ParametersHolder) = BillingRepository(
            scope.resolve<Context>(Context::class, null, null),
            scope.resolve<PelriRaCache>(PelriRaCache::class, null, null)
        )
    }

    /**
     * Builds the observer's dispatcher over the billing purchase source.
     */
    private object ClientProvider {
        /**
         * Runs each time the DispatchEntry factory runs, wrapping the Singleton-scoped purchase
         * source with the default delegating flows.
         */
        fun create(scope: ResolutionScope): Dispatcher {
            return DelegatingFlows.createWithDefaults(
                scope.resolve<BillingPurchaseSource>(BillingPurchaseSource::class, null, null)
            )
        }
    }

    /**
     * Creates the AdUnitRepository data source.
     */
    private object RepositoryFactory {
        /**
         * The Singleton-scoped BillingRepository is shared across every AdUnitRepository this
         * builds.
         */
        fun create(scope: ResolutionScope, params: ParametersHolder): DataSource =
            AdUnitRepository(scope.resolve<BillingRepository>(BillingRepository::class, null, null))
    }

    /**
     * Creates the SubscriptionRepository.
     */
    private object ServiceProvider {
        fun create(scope: ResolutionScope, params: ParametersHolder) =
            SubscriptionRepository.create(scope.resolve<DataSource>(DataSource::class, null, null))
    }

    /**
     * Creates the SubscriptionFlowFactory.
     */
    private object ConfigProvider {
        fun create(scope: ResolutionScope, params: ParametersHolder) =
            SubscriptionFlowFactory.create(scope.resolve<DataSource>(DataSource::class, null, null))
    }

    /**
     * Creates the SubscriptionDispatcher.
     */
    private object StoreProvider {
        fun create(scope: ResolutionScope, params: ParametersHolder) =
            SubscriptionDispatcher.create(scope.resolve<DataSource>(DataSource::class, null, null))
    }

    /**
     * Creates the SubscriptionFlowSource.
     */
    private object SessionProvider {
        /**
         * Each call builds two DataSource instances, one through the flow factory and one through
         * the fetcher.
         */
        fun create(scope: ResolutionScope, params: ParametersHolder) =
            SubscriptionFlowSource.create(
                scope.resolve<SubscriptionFlowFactory>(SubscriptionFlowFactory::class, null, null),
                scope.resolve<SubscriptionFetcher>(SubscriptionFetcher::class, null, null)
            )
    }

    /**
     * Creates the SubscriptionHandler.
     */
    private object TokenProvider {
        fun create(scope: ResolutionScope, params: ParametersHolder) =
            SubscriptionHandler.create(scope.resolve<DataSource>(DataSource::class, null, null))
    }

    /**
     * Creates the SubscriptionFetcher.
     */
    private object UserProvider {
        fun create(scope: ResolutionScope, params: ParametersHolder) =
            SubscriptionFetcher.create(scope.resolve<DataSource>(DataSource::class, null, null))
    }

    /**
     * Creates the BillingPurchaseSource singleton.
     */
    private object FlowSourceProvider {
        /**
         * Shares the BillingRepository with every AdUnitRepository resolved from the same scope.
         */
        fun create(scope: ResolutionScope, params: ParametersHolder) =
            BillingPurchaseSource(scope.resolve<BillingRepository>(BillingRepository::class, null, null))
    }

}
