/*
 * Builds the billing and subscription Koin module as a dependency chain. A singleton
 * BillingRepository feeds both an AdUnitRepository that is served as a factory DataSource and a
 * singleton BillingPurchaseSource. Each subscription component is a factory that resolves
 * DataSource, so every resolution builds a fresh AdUnitRepository over the shared
 * BillingRepository. SubscriptionFlowSource combines a SubscriptionFlowFactory and a
 * SubscriptionFetcher. For PurchaseSubscriptionScreen the module adds a DispatchEntry that hands
 * events to BillingPurchaseSource.handlePurchase and a HandlerBinding that exposes that source's
 * flow. EventsModule collects both into its EventBus.
 */
@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import app.provider.ClientProvider
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import di.events.ObserverModule
import dispatchers.DispatcherFactory
import org.koin.dsl.module
import org.koin.dsl.bind
import event.dispatch.create
import event.launch.EventInterceptor
import fragment.host.FragmentHostConfig
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import subscriptions.SubscriptionDispatcher
import rg.SubscriptionFetcher
import rg.SubscriptionFlowFactory
import rg.SubscriptionFlowSource
import subscriptions.SubscriptionHandler
import subscriptions.SubscriptionRepository
import wrapper.DefinitionWrapper
import org.koin.core.annotation.KoinInternalApi

/**
 * DI module for billing integration.
 *
 * Declares the billing repository, data source, subscription components,
 * purchase source, the observer entry and its handler binding.
 */
object NetworkModule {

    fun createModule(): Module = module {
        // Every definition is declared inside this one module block. Construction is lazy, so
        // declaration order does not decide build order; each factory resolves its dependencies
        // when it is first requested.
        configure()
    }

    private fun Module.configure() {
        // Billing client
        val billingDef = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                BillingRepository::class,
                null,
                ContextClientFactory::create,
                Kind.Singleton,
                emptyList()
            )
        )
        // Indexing registers BillingRepository with no qualifier as the primary type. A second
        // unqualified BillingRepository definition would take the same key.
        indexPrimaryType(billingDef)
        // The definition is built eagerly only when the module is flagged created-at-start;
        // otherwise it is built on the first get.
        if (_createdAtStart) prepareForCreationAtStart(billingDef)
        // No secondary type is bound, so this instance resolves only as BillingRepository.
        KoinDefinition(this, billingDef)

        // Data source
        val adUnitDef = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                DataSource::class,
                null,
                DefinitionWrapper(RepositoryFactory::create),
                Kind.Factory,
                emptyList()
            )
        )
        // The definition is keyed by DataSource, so the AdUnitRepository it returns can be
        // resolved only through DataSource and not by its own class.
        indexPrimaryType(adUnitDef)
        KoinDefinition(this, adUnitDef)

        // Subscription infrastructure
        val repositoryDef = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                SubscriptionRepository::class,
                null,
                DefinitionWrapper(ServiceProvider::create),
                Kind.Factory,
                emptyList()
            )
        )
        indexPrimaryType(repositoryDef)
        // Kind.Factory means each get creates a new SubscriptionRepository together with a new
        // DataSource.
        KoinDefinition(this, repositoryDef)

        val flowFactoryDef = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                SubscriptionFlowFactory::class,
                null,
                DefinitionWrapper(ConfigProvider::create),
                Kind.Factory,
                emptyList()
            )
        )
        indexPrimaryType(flowFactoryDef)
        // Like the other subscription factories, this one resolves DataSource and therefore the
        // singleton BillingRepository behind it.
        KoinDefinition(this, flowFactoryDef)

        val dispatcherDef = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                SubscriptionDispatcher::class,
                null,
                DefinitionWrapper(StoreProvider::create),
                Kind.Factory,
                emptyList()
            )
        )
        indexPrimaryType(dispatcherDef)
        KoinDefinition(this, dispatcherDef)

        // SessionProvider builds this from two other factory definitions, so one resolution
        // creates a new SubscriptionFlowFactory, a new SubscriptionFetcher and two new DataSource
        // instances.
        val flowSourceDef = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                SubscriptionFlowSource::class,
                null,
                DefinitionWrapper(SessionProvider::create),
                Kind.Factory,
                emptyList()
            )
        )
        indexPrimaryType(flowSourceDef)
        KoinDefinition(this, flowSourceDef)

        val handlerDef = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                SubscriptionHandler::class,
                null,
                DefinitionWrapper(TokenProvider::create),
                Kind.Factory,
                emptyList()
            )
        )
        indexPrimaryType(handlerDef)
        KoinDefinition(this, handlerDef)

        val fetcherDef = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                SubscriptionFetcher::class,
                null,
                DefinitionWrapper(UserProvider::create),
                Kind.Factory,
                emptyList()
            )
        )
        indexPrimaryType(fetcherDef)
        // These definitions carry no bind call, so none of them shows up in a getAll lookup by any
        // other type.
        KoinDefinition(this, fetcherDef)

        // Purchase source
        val purchaseSourceDef = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                BillingPurchaseSource::class,
                null,
                FlowSourceProvider::create,
                Kind.Singleton,
                emptyList()
            )
        )
        // A singleton, so the DispatchEntry processor and the HandlerBinding below both work with
        // this single BillingPurchaseSource instance.
        indexPrimaryType(purchaseSourceDef)
        if (_createdAtStart) prepareForCreationAtStart(purchaseSourceDef)
        KoinDefinition(this, purchaseSourceDef)

        // Observer processor — always invoked
        ObserverModule.declareDefinitionFor(this, PurchaseSubscriptionScreen::class, ClientProvider::create)

        // Handler binding — exposes the purchase flow of the billing purchase source
        val clazz = PurchaseSubscriptionScreen::class
        // ObserverModule.declareDefinitionFor takes its DispatchEntry qualifier from the same
        // DispatcherFactory.forClass call. The two definitions are keyed by different types, so
        // sharing the qualifier does not make them collide.
        val qualifier = DispatcherFactory.forClass(clazz)
        // The lambda keeps the scope that builds the binding and uses it later, each time the
        // handler is invoked.
        val bindingFactory = { scope: Scope, _: ParametersHolder ->
            HandlerBinding(clazz, object : EventHandler {
                // The kClass and host arguments are ignored. Each call resolves the singleton
                // BillingPurchaseSource again and returns its flow, so every caller gets the flow
                // of the same source.
                override fun invoke(kClass: KClass<*>, host: FragmentHostConfig) =
                    scope.get<BillingPurchaseSource>(BillingPurchaseSource::class, null, null).flow
            })
        }
        // A singleton, so the handler object and the scope it captures are created only once.
        val bindingDef = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                HandlerBinding::class,
                qualifier,
                bindingFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        indexPrimaryType(bindingDef)
        if (_createdAtStart) prepareForCreationAtStart(bindingDef)
        // Binding to HandlerBinding::class is what lets EventsModule's getAll pick this
        // binding up.
        KoinDefinition(this, bindingDef).bind(HandlerBinding::class)
    }

    /**
     * Creates the BillingRepository singleton.
     */
    private object ContextClientFactory {
        /**
         * Context and PelriRaCache must both be resolvable from the scope, or building the
         * repository fails.
         */
        fun create(scope: Scope, params: ParametersHolder) = BillingRepository(
            scope.get<Context>(Context::class, null, null),
            scope.get<app.provider.ClientProvider>(app.provider.ClientProvider::class, null, null)
        )
    }

    /**
     * Builds the observer's dispatcher over the billing purchase source.
     */
    private object ClientProvider {
        /**
         * BillingPurchaseSource is resolved once, when the DispatchEntry singleton is built, and
         * the interceptor keeps that instance.
         */
        fun create(scope: Scope): Dispatcher {
            // The interceptor casts every event to PurchaseSubscriptionScreen. The entry's filter
            // accepts every event, so an event of any other type reaching it throws
            // ClassCastException.
            return scope.get<BillingPurchaseSource>(BillingPurchaseSource::class, null, null).let { source ->
                create(EventInterceptor { event, config -> source.handlePurchase(event as PurchaseSubscriptionScreen, config) })
            }
        }
    }

    /**
     * Creates the AdUnitRepository data source.
     */
    private object RepositoryFactory {
        /**
         * Resolves the singleton BillingRepository, so every DataSource built here wraps that same
         * repository instance.
         */
        fun create(scope: Scope, params: ParametersHolder): DataSource =
            AdUnitRepository(scope.get<BillingRepository>(BillingRepository::class, null, null))
    }

    /**
     * Creates the SubscriptionRepository.
     */
    private object ServiceProvider {
        /**
         * Fails if DataSource cannot be resolved, which in turn needs a resolvable
         * BillingRepository.
         */
        fun create(scope: Scope, params: ParametersHolder) =
            SubscriptionRepository.create(scope.get<DataSource>(DataSource::class, null, null))
    }

    /**
     * Creates the SubscriptionFlowFactory.
     */
    private object ConfigProvider {
        fun create(scope: Scope, params: ParametersHolder) =
            SubscriptionFlowFactory.create(scope.get<DataSource>(DataSource::class, null, null))
    }

    /**
     * Creates the SubscriptionDispatcher.
     */
    private object StoreProvider {
        fun create(scope: Scope, params: ParametersHolder) =
            SubscriptionDispatcher.create(scope.get<DataSource>(DataSource::class, null, null))
    }

    /**
     * Creates the SubscriptionFlowSource.
     */
    private object SessionProvider {
        /**
         * This is the only provider here that needs two components; each of those resolves its own
         * fresh DataSource.
         */
        fun create(scope: Scope, params: ParametersHolder) =
            SubscriptionFlowSource.create(
                scope.get<SubscriptionFlowFactory>(SubscriptionFlowFactory::class, null, null),
                scope.get<SubscriptionFetcher>(SubscriptionFetcher::class, null, null)
            )
    }

    /**
     * Creates the SubscriptionHandler.
     */
    private object TokenProvider {
        fun create(scope: Scope, params: ParametersHolder) =
            SubscriptionHandler.create(scope.get<DataSource>(DataSource::class, null, null))
    }

    /**
     * Creates the SubscriptionFetcher.
     */
    private object UserProvider {
        fun create(scope: Scope, params: ParametersHolder) =
            SubscriptionFetcher.create(scope.get<DataSource>(DataSource::class, null, null))
    }

    /**
     * Creates the BillingPurchaseSource singleton.
     */
    private object FlowSourceProvider {
        /**
         * Shares the singleton BillingRepository with the AdUnitRepository data sources.
         */
        fun create(scope: Scope, params: ParametersHolder) =
            BillingPurchaseSource(scope.get<BillingRepository>(BillingRepository::class, null, null))
    }

}
