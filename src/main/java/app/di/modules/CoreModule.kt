/*
 * Builds the core Koin module for connection state and VPN permission handling.
 * ConnectionStateHolder and Executor2 are served through PelriRaCache wrappers. Clock and
 * ConnectionStateProvider resolve to the holder itself, and Executor2 comes from asking a
 * ConnectionStateService for its executor, so these lookups chain into one another at resolution
 * time. VPN permission events get a dispatcher around VpnPermissionHandler.INSTANCE and a single
 * qualified HandlerBinding that turns activity results into permission state.
 */
package app.di.modules

import androidx.activity.result.ActivityResult
import app.events2.Dispatcher
import app.events2.HandlerBinding
import app.result2.ActivityResultFlowFactory
import app.vpn.VpnPermissionRequest as VpnPermissionEvent
import app.vpn.state2.Executor2
import app.vpn2.VpnPermissionHandler
import app.pelrira.PelriRaCache
import connection.ActionNameMapper
import connection.Clock
import connection.ConnectionStateHolder
import connection.ConnectionStateProvider
import connection.DefaultActionNameMapper
import di.events.ObserverModule
import di.qualifier.ClassQualifiers
import event.dispatch.createSimple
import network.NetworkServiceBinder
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import platform.AndroidNetworkServiceBinder
import service.ConnectionStateService

object CoreModule {

    @JvmStatic
    fun createCoreModule(): Module {
        return module(moduleDeclaration = CoreModuleDefinitions::defineModules)
    }

    private object CoreModuleDefinitions {
        fun defineModules(module: Module) {
            val cachedFactory = PelriRaCache<ConnectionStateHolder>(
                ClientFactory::create
            )

            // Every ConnectionStateHolder lookup goes through this one cachedFactory instance, so
            // reuse of holders is decided by PelriRaCache, not by Koin's factory scope.
            module.factory<ConnectionStateHolder>(
                definition = cachedFactory
            )


            // Clock and the following ConnectionStateProvider both resolve to the holder itself,
            // so both see whichever ConnectionStateHolder the cachedFactory yields.
            module.factory<Clock>(
                definition = ConfigResolver::resolve
            )

            module.factory<ConnectionStateProvider>(
                definition = StoreResolver::resolve,
            )

            module.factory<ActionNameMapper>(
                definition = RepositoryFactory::create
            )

            // The context argument must come from elsewhere in the Koin graph, since this module
            // declares none.
            module.factory<NetworkServiceBinder>(
                definition = NetworkFactory::create
            )

            module.factory<ConnectionStateService>(
                definition = ServiceFactory::create
            )

            // A second, separate cache instance, so Executor2 reuse is decided independently of
            // the ConnectionStateHolder cache.
            val stateFactory = PelriRaCache<Executor2>(
                StateFactory::create
            )

            module.factory<Executor2>(
                definition = stateFactory
            )

            ObserverModule.declareDefinitionFor(
                module,
                VpnPermissionEvent::class,
                ProfileDefinition::create
            )

            // Single handler binding, qualified by the event class it serves
            val resultClass = VpnPermissionEvent::class
            // Declared as single with a qualifier built from the event class, so Koin creates this
            // HandlerBinding once and returns it for that qualifier.
            module.single<HandlerBinding>(qualifier = ClassQualifiers.of(resultClass)) {
                HandlerBinding(
                    resultClass,
                    ActivityResultFlowFactory {
                        // The lambda hands its receiver to the shared VpnPermissionHandler to
                        // produce a permission state.
                        VpnPermissionHandler.INSTANCE.toPermissionState(this)
                    }
                )
            } bind HandlerBinding::class

        }

        private object ProfileDefinition {
            fun create(scope: Scope): Dispatcher {
                return createSimple(
                    VpnPermissionHandler.INSTANCE
                )
            }
        }

        private object ClientFactory {
            /**
             * Always constructs a new holder; any sharing comes from the PelriRaCache wrapping
             * this function.
             */
            fun create(scope: Scope, params: ParametersHolder): ConnectionStateHolder {
                return ConnectionStateHolder()
            }
        }


        private object ConfigResolver {
            fun resolve(scope: Scope, params: ParametersHolder): Clock {
                // Returns the holder as a Clock, so ConnectionStateHolder must implement Clock for
                // this to compile.
                return scope.get<ConnectionStateHolder>()
            }
        }

        private object StoreResolver {
            fun resolve(scope: Scope, params: ParametersHolder): ConnectionStateProvider {
                return scope.get<ConnectionStateHolder>()
            }
        }

        private object RepositoryFactory {
            fun create(scope: Scope, params: ParametersHolder): ActionNameMapper {
                // Takes its binder from the NetworkServiceBinder factory, so each mapper gets a
                // fresh AndroidNetworkServiceBinder.
                return DefaultActionNameMapper(
                    networkServiceBinder = scope.get()
                )
            }
        }

        private object NetworkFactory {
            fun create(scope: Scope, params: ParametersHolder): NetworkServiceBinder {
                return AndroidNetworkServiceBinder(
                    context = scope.get()
                )
            }

        }

        private object ServiceFactory {
            fun create(scope: Scope, params: ParametersHolder): ConnectionStateService {
                // store is resolved from the scope by the parameter's type; as a factory, each
                // lookup builds a new service.
                return ConnectionStateService(
                    store = scope.get()
                )
            }
        }

        private object StateFactory {
            fun create(scope: Scope, params: ParametersHolder): Executor2 {
                // Resolves a new ConnectionStateService, since it is a factory, just to take its
                // executor; how often this runs is decided by the PelriRaCache around it.
                return scope.get<ConnectionStateService>().executor()
            }
        }

    }

}
