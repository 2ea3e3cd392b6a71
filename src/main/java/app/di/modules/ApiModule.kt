/*
 * Registers Koin definitions that start and stop the VPN service. A ServiceStarter factory is
 * declared first, and the ConnectVpnService dispatcher resolves that starter from the same scope
 * when it is created. DisconnectVpnService gets a dispatcher around a fixed handler that reads the
 * event's type and calls AllConnectService with the host taken from its parameters.
 */
package app.di.modules

import app.events2.AsyncProcessor
import app.events2.Dispatcher
import app.events2.Event
import app.events2.ParametersSource
import app.vpn.ConnectVpnService
import app.vpn.DisconnectVpnService
import app.vpn2.ServiceStarter
import com.free.allconnect.service.AllConnectService
import di.events.ObserverModule
import event.dispatch.createSimple
import fragment.host.FragmentHostConfig
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiModule {

    @JvmStatic
    fun registerApi(module: Module) {
        // Declared as a factory, so each lookup builds a new ServiceStarter from whatever the
        // scope supplies for its constructor argument.
        module.factory<ServiceStarter>(
            definition = ApiServiceFactory::create
        )

        ObserverModule.declareDefinitionFor(
            module,
            ConnectVpnService::class,
            SettingsServiceFactory::create
        )
        ObserverModule.declareDefinitionFor(
            module,
            DisconnectVpnService::class,
            ActionFactory::create
        )
    }

    private object ApiServiceFactory {
        fun create(scope: Scope, params: ParametersHolder): ServiceStarter {
            return ServiceStarter(scope.get())
        }
    }

    private object SettingsServiceFactory {
        fun create(scope: Scope): Dispatcher {
            return createSimple(
                scope.get<ServiceStarter>()
            )
        }
    }

    private object ActionFactory {
        fun create(scope: Scope): Dispatcher {
            return createSimple(
                ActionHandler
            )
        }

        private object ActionHandler : AsyncProcessor {
            override fun process(event: Event, parameters: ParametersSource) {
                // Both entry points cast without checks: events must be DisconnectVpnService and
                // parameters FragmentHostConfig, or a ClassCastException is thrown.
                handle(event as DisconnectVpnService, parameters as FragmentHostConfig)
            }

            override fun invoke(action: Any?, holder: Any?): Any? {
                return handle(action as DisconnectVpnService, holder as FragmentHostConfig)
            }

            fun handle(action: DisconnectVpnService, holder: FragmentHostConfig) {
                // The when has no else branch, so it must cover every DisconnectType constant;
                // adding one breaks compilation until it gets a branch here.
                return when (action.type) {
                    DisconnectVpnService.DisconnectType.DISCONNECT -> {
                        AllConnectService.sendStopAction(holder.host)
                    }

                    DisconnectVpnService.DisconnectType.INTERRUPT -> {
                        AllConnectService.stopVpnDelayed(holder.host)
                    }
                }
            }

        }

    }
}
