/*
 * Builds the Koin module that binds core interfaces to concrete classes; all bindings but
 * ConfirmationInteractor are plain factory lambdas, so each lookup of them constructs a new
 * instance.
 */
package app.di4

import android.content.Context
import app.pelrira.definition.PelriRaCache
import app.confirmation.ConfirmationInteractor
import app.connectivity.ConnectivityCheck
import app.connectivity.DefaultApiClient
import app.exec.Action
import app.exec.Config
import app.exec.ExecAction
import app.exec.ExecConfig
import app.exec.ExecTask
import app.exec.Task
import app.expiry.ExpiryFormatter
import unnamed.ApiClient
import app.network.NetworkCheck
import app.preferences.Preferences
import app.resources2.ResourceProvider
import rg.SubscriptionFlowSource
import debugreport.DebugReportBuilder
import org.koin.core.module.Module
import org.koin.dsl.module

fun createCoreModule(): Module = module {
    // Preferences.create() runs on every injection, not once per app.
    factory<Preferences> { Preferences.create() }

    factory<Config> { ExecConfig() }

    factory<Task> { ExecTask() }

    factory<Action> { ExecAction() }

    // The definition is wrapped in PelriRaCache, and the four dependencies come from the same Koin
    // scope, so Context, ExpiryFormatter, ResourceProvider and SubscriptionFlowSource must be
    // declared in a loaded module or get throws.
    factory<ConfirmationInteractor>(
        definition = PelriRaCache { _ ->
            DebugReportBuilder(
                get<Context>(),
                get<ExpiryFormatter>(),
                get<ResourceProvider>(),
                get<SubscriptionFlowSource>(),
            )
        }
    )

    factory<ApiClient> { DefaultApiClient() }

    factory<NetworkCheck> { ConnectivityCheck() }
}
