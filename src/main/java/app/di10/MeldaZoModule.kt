package app.di10

import analytics.AnalyticsRequest
import tracking.AnalyticsTracker
import analytics.analyticsRequest
import android.content.Intent
import com.free.vpn.screens.main.ConnectFailedActivity
import com.free.vpn.screens.report.MeldaZoActivity
import app.connection.ui.ConnectionViewModel
import app.pelrira.scoped.PelriRaCache
import di.events.ObserverModule
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import report.reportModule
import event.dispatch.createForClass
import app.di10.ConnectFailedScreen
import screens.ConnectionStartedReportScreen
import app.screen.connection.ConnectionStoppedReportScreen

/** Квалификатор для MeldaZo-специфичных определений в DI-графе. */
val reportQualifier: Qualifier = StringQualifier("MeldaZo")

/**
 * DI-модуль экранов MeldaZo ([MeldaZoActivity]) и
 * ConnectFailed ([ConnectFailedActivity]).
 */
val meldaZoModule = module {
    // AnalyticsRequest для MeldaZo-экрана.
    factory<AnalyticsRequest>(
        reportQualifier,
        PelriRaCache { scope, _ ->
            analyticsRequest("MeldaZo", scope.get<AnalyticsTracker>())
        }
    )

    // analyticsRequest uses reportQualifier, so it receives the MeldaZo request rather than
    // any unqualified AnalyticsRequest binding.
    factory {
        ConnectionViewModel(
            connectionManager = get(),
            settingsStore = get(),
            featureRepository = get(reportQualifier),
            adPolicy = get(),
            store = get(),
        )
    }

    ObserverModule.declareDefinitionFor(this, ConnectFailedScreen::class) { createForClass(ConnectFailedActivity::class) }

    // Оба отчёта открывают MeldaZoActivity, различаясь action интента.
    ObserverModule.declareDefinitionFor(this, ConnectionStartedReportScreen::class) {
        createForClass(MeldaZoActivity::class) { _, intent ->
            intent.setAction("action_start")
            // The lambda must return the intent; the route uses what it returns.
            intent
        }
    }
    ObserverModule.declareDefinitionFor(this, ConnectionStoppedReportScreen::class) {
        createForClass(MeldaZoActivity::class) { e, intent ->
            if ((e as ConnectionStoppedReportScreen).withoutAnimation) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            intent.setAction("action_stop")
            intent
        }
    }

    // The rating prompt that a disconnect may ask for is the rate part of the stopped report.
    ObserverModule.declareDefinitionFor(this, app.singleton.DefaultHandler::class) {
        createForClass(MeldaZoActivity::class) { _, intent -> intent.setAction("action_stop") }
    }

    // Loading meldaZoModule also loads reportModule, so the two need no separate
    // registration.
    includes(reportModule)
}
