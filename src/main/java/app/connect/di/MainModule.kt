/*
 * Registers Koin definitions: a "Main" analytics request, an ad-click check, an ActionDispatcher
 * built from toggle, refresh and status providers, and the view models that use it. Scope lookups
 * feed the providers, the providers feed ActionDispatcher, and ActionDispatcher feeds
 * StateViewModel. A Boolean result from VpnDialogFragment is turned into a Bundle on one side and
 * read back with isConnectVpn on the other, both keyed to the VpnDisconnectedEvent class.
 */
package app.connect.di

import admob.AdMobTimer as AdSettings
import analytics.AnalyticsRequest
import tracking.AnalyticsTracker
import analytics.analyticsRequest
import android.os.Bundle
import app.content.FlowSource
import app.events2.Dispatcher
import app.events2.HandlerBinding
import app.exec.Executable
import app.feature.FlowRepository
import app.flows.ActionDispatcher
import app.flows.RefreshFlowProvider
import app.flows.StatusFlowProvider
import app.flows.ToggleFlowProvider
import app.result2.FragmentResultFlowFactory
import app.state3.StateViewModel
import connection.ConnectionStateProvider
import definitions.DefinitionWrapper
import di.events.ObserverModule
import dispatchers.DispatcherFactory
import event.dispatch.createNamed
import vpndisconnected.VpnDisconnectedEvent as ConnectEvent
import kotlin.reflect.KClass
import user.Logger2
import cynoza.CynoZaViewModel
import cynoza.VpnDialogFragment
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

// Qualifier for the analytics request bound to the "Main" screen
val logger: Qualifier = StringQualifier("Main")

fun createModule(): Module = module(moduleDeclaration = ModuleDefinition::configure)

private object ModuleDefinition {

    private object MainDefinitionFactory {
        fun create(scope: Scope, params: ParametersHolder): AnalyticsRequest {
            val tracker = scope.get<AnalyticsTracker>()
            return analyticsRequest("Main", tracker)
        }
    }

    private object CoreComponentFactory {
        /**
         * Builds the three providers from separate scope lookups. Because this is registered as a
         * factory, every request for an ActionDispatcher runs this again and gets new providers.
         */
        fun create(scope: Scope, params: ParametersHolder): ActionDispatcher {
            val contentSource: FlowSource = scope.get()
            val repo: FlowRepository = scope.get()
            val storeSyncer = ToggleFlowProvider.Provider(contentSource, repo)

            // The refresh provider also needs AdSettings, which resolves the factory below, so it
            // reads the ad-click flag through adState.
            val refreshSources = RefreshFlowProvider.Provider(
                scope.get<FlowSource>(),
                scope.get<FlowRepository>(),
                scope.get<AdSettings>(),
                scope.get<Logger2>()
            )
            val statusSource = StatusFlowProvider.Provider(scope.get<ConnectionStateProvider>())

            return ActionDispatcher(
                toggleData = storeSyncer,
                refreshData = refreshSources,
                statusData = statusSource,
            )
        }
    }

    private object ConfigFactory {
        /**
         * Each StateViewModel gets a fresh ActionDispatcher, because that definition is a factory
         * rather than a single.
         */
        fun create(scope: Scope, params: ParametersHolder): StateViewModel {
            return StateViewModel(scope.get<ActionDispatcher>())
        }
    }

    private object ResultBundleFactory {
        fun create(scope: Scope): Dispatcher {
            // The mapper casts its input to Boolean, so any other result type fails with a
            // ClassCastException.
            val contract = createNamed(VpnDialogFragment::class,
                resultMapper = { VpnDialogFragment.Companion.getResultBundle(it as Boolean) }
            )
            return contract
        }
    }

    private object BundleToBoolean {
        /**
         * Reads back the Bundle that getResultBundle wrote, so this decoder and the encoder above
         * must agree on its contents.
         */
        fun toBoolean(input: Bundle): Boolean {
            return VpnDialogFragment.Companion.isConnectVpn(input)
        }
    }

    private object EmptyFactory {
        fun create(scope: Scope, params: ParametersHolder): CynoZaViewModel {
            return CynoZaViewModel()
        }
    }

    private class ClassDefinitionFactory(private val kc: KClass<*>) {
        fun create(scope: Scope, params: ParametersHolder): HandlerBinding {
            // Gives the flow factory the Bundle-to-Boolean decoder, so the flow for this class
            // carries Boolean results.
            return HandlerBinding(kc, FragmentResultFlowFactory(BundleToBoolean::toBoolean))
        }
    }

    fun configure(module: Module) {
        module.factory<AnalyticsRequest>(
            qualifier = logger,
            definition = DefinitionWrapper(MainDefinitionFactory::create)
        )
        // Whether the user clicked a small (native) ad: the flag the banner click stores.
        module.factory<AdSettings> {
            // The lambda holds on to adState and calls wasAdClicked on every call, so it reports
            // the flag at call time, not when this AdSettings was built.
            val adState = get<app.adstate.AdState>()
            AdSettings { adState.wasAdClicked() }
        }
        module.factory<ActionDispatcher>(
            definition = CoreComponentFactory::create
        )
        module.factory<StateViewModel>(
            definition = ConfigFactory::create
        )
        ObserverModule.declareDefinitionFor(
            module,
            kc = ConnectEvent::class,
            handler = ResultBundleFactory::create
        )
        // Declared as a single, so the Koin container keeps one HandlerBinding under the
        // ConnectEvent qualifier and returns that same instance on every request.
        module.single<HandlerBinding>(
            qualifier = DispatcherFactory.forClass(ConnectEvent::class),
            definition = ClassDefinitionFactory(ConnectEvent::class)::create
        ) bind HandlerBinding::class
        module.factory<CynoZaViewModel>(
            definition = EmptyFactory::create
        )
        // These two extensions run last and add their definitions to the same module after the
        // ones above.
        module.connectModeModule()
        module.connectModule()
    }
}
