package di.events

import app.events2.AsyncProcessor
import app.events2.DispatchEntry
import app.events2.EventBus
import app.events2.Event
import app.events2.HandlerBinding
import app.events2.NavigatorFactory
import app.inject.BeanDefinition
import app.inject.DefinitionRegistrar
import app.inject.Scope
import dsl.ModuleFactory
import errors.MissingValueException
import event.dispatch.EventFlows
import fragment.host.FragmentHostConfig
import instance.FactoryRegistration
import modules.ModuleBuilder
import naming.TypeNames
import parameters.ParametersHolder
import qualifier.Qualifier
import registry.ScopeRegistry
import resolution.ResolutionScope

/**
 * DI module declaring the EventBus factory.
 */
object EventsModule {

    /**
     * Creates the events infrastructure module.
     */
    fun createModule(): ModuleBuilder = ModuleFactory.module {
        configure()
    }

    /**
     * Configures the events module with event infrastructure definitions.
     */
    private fun ModuleBuilder.configure() {
        val scopeQualifier = ScopeRegistry.rootScopeQualifier()

        registerEventBus(scopeQualifier)

    }

    /**
     * Registers the EventBus as a factory definition in the root scope.
     */
    private fun ModuleBuilder.registerEventBus(scopeQualifier: Qualifier) {
        // Factory scope with no qualifier gives a new EventBus on every resolution, because each
        // one depends on the FragmentHostConfig passed in the parameters.
        val factory = FactoryRegistration(
            BeanDefinition(
                scopeQualifier,
                EventBus::class,
                null,
                ReportFactory::createReport,
                Scope.Factory,
                emptyList()
            )
        )
        register(factory)
        // Unlike DispatchEntry and HandlerBinding definitions, this registrar is not passed to
        // ModuleRegistry.bind.
        DefinitionRegistrar(this, factory)
    }

    /**
     * Creates the EventBus from the FragmentHostConfig passed in the parameters
     * and all DispatchEntry and HandlerBinding definitions of the scope.
     */
    private object ReportFactory {
        fun createReport(scope: ResolutionScope, params: ParametersHolder): EventBus {
            // Resolving EventBus without a FragmentHostConfig parameter fails here with
            // MissingValueException naming that type.
            val host = params.getOrNull(FragmentHostConfig::class)
                ?: throw MissingValueException(
                    "No value found for type '${TypeNames.of(FragmentHostConfig::class)}'"
                )
            // Every DispatchEntry and HandlerBinding in the scope is gathered, such as the
            // PurchaseSubscriptionScreen entry and binding from NetworkModule.
            return NavigatorFactory.createNavigator(
                host,
                EventFlows.createSimple(NoOpHandler),
                scope.resolveAll<DispatchEntry>(DispatchEntry::class),
                scope.resolveAll<HandlerBinding>(HandlerBinding::class)
            )
        }

        /** Processor that ignores every event. */
        private object NoOpHandler : AsyncProcessor<FragmentHostConfig> {
            /**
             * The empty body makes the default flow drop every event.
             */
            override fun handle(event: Event, host: FragmentHostConfig) {}
        }
    }
}
