@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package di.events

import app.events2.AsyncProcessor
import app.events2.DispatchEntry
import app.events2.EventBus
import app.events2.Event
import app.events2.ParametersSource
import app.events2.HandlerBinding
import app.events2.createNavigator
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.module
import org.koin.core.error.DefinitionParameterException
import event.dispatch.createSimple
import fragment.host.FragmentHostConfig
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.ext.getFullName
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.koin.core.annotation.KoinInternalApi

/**
 * DI module declaring the EventBus factory.
 */
object EventsModule {

    /**
     * Creates the events infrastructure module.
     */
    fun createModule(): Module = module {
        configure()
    }

    /**
     * Configures the events module with event infrastructure definitions.
     */
    private fun Module.configure() {
        val scopeQualifier = ScopeRegistry.rootScopeQualifier

        registerEventBus(scopeQualifier)

    }

    /**
     * Registers the EventBus as a factory definition in the root scope.
     */
    private fun Module.registerEventBus(scopeQualifier: Qualifier) {
        // Factory scope with no qualifier gives a new EventBus on every resolution, because each
        // one depends on the FragmentHostConfig passed in the parameters.
        val factory = FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                EventBus::class,
                null,
                ReportFactory::createReport,
                Kind.Factory,
                emptyList()
            )
        )
        indexPrimaryType(factory)
        // Unlike DispatchEntry and HandlerBinding definitions, this registrar is not passed to
        // bind.
        KoinDefinition(this, factory)
    }

    /**
     * Creates the EventBus from the FragmentHostConfig passed in the parameters
     * and all DispatchEntry and HandlerBinding definitions of the scope.
     */
    private object ReportFactory {
        fun createReport(scope: Scope, params: ParametersHolder): EventBus {
            // Resolving EventBus without a FragmentHostConfig parameter fails here with
            // DefinitionParameterException naming that type.
            val host = params.getOrNull<FragmentHostConfig>(FragmentHostConfig::class)
                ?: throw DefinitionParameterException(
                    "No value found for type '${FragmentHostConfig::class.getFullName()}'"
                )
            // Every DispatchEntry and HandlerBinding in the scope is gathered, such as the
            // PurchaseSubscriptionScreen entry and binding from NetworkModule.
            return createNavigator(
                host,
                createSimple(NoOpHandler),
                scope.getAll<DispatchEntry>(DispatchEntry::class),
                scope.getAll<HandlerBinding>(HandlerBinding::class)
            )
        }

        /** Processor that ignores every event. */
        private object NoOpHandler : AsyncProcessor {
            /**
             * The empty body makes the default flow drop every event.
             */
            override fun process(event: Event, host: ParametersSource) {}
        }
    }
}
