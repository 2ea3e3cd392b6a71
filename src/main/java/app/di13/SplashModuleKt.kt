/*
 * Builds the Koin module for the splash flow. It registers the splash feature's config source and
 * flag, qualified analytics and ad-scope factories, and a TaskRouter assembled from six task
 * factories whose dependencies come from the same container. The splash view model and each
 * TaskSource receive a TaskRouter from that definition. Two screen definitions route the main
 * screen id and matching deeplinks to SplashActivity and copy their data into the launch intent.
 * Several imports are aliased, so types such as EventHandler, Action, StateTask and
 * ConnectivityMonitor appear here under those aliases.
 */
package app.di13

import adsource.AdSource
import adsource.AdSourceKind
import admob.ClearAction as AdMobScheduler
import app.events2.DeeplinkScreen
import com.quarato.feature.splash.presentation.activity.SplashActivity
import connection.ConnectionStateProvider
import kotlin.time.TimeSource as ConnectivityMonitor
import event.dispatch.createForClass
import app.server.ServerStatusInitRepo as EventHandler
import app.launch.ScreenLoadTimeObserverRepo as Action
import app.launch.ConnectModesAvailableRepo as ConnectTask
import app.launch.AutoConnectPendingLookupRepo as StateTask
import feature.config.FeatureConfig
import featureconfig.FeatureFlag
import adloader.ScopedHandler
import adloader.TracedHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import app.loader.LoadAction
import app.settings.DefaultSettingsSyncRepo as ResetAction
import app.loader.VoidAction
import app.session.NewSessionUpdater as Logger
import app.pelrira.PelriRaCache
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.bind
import org.koin.dsl.module
import dispatchers.DispatcherFactory.forClass
import app.feature.FlowRepository
import app.factories.TaskRunner
import screenregistry.declareDefinition
import screenregistry.declareDefinitionFor
import screens.MainScreenId
import app.di13.SplashSelectors as FlowUtils
import app.splash.SplashScreenConfig
import app.splash.SplashScreenFeatureFlag
import app.screen2.ActivateConfigTask
import app.screen2.ConnectionScreenFlow
import app.screen2.FetchConfigTask
import app.screen2.PingTask
import app.screen2.ScreenLoadTimeFlow
import app.screen2.ServerStatusFlow
import app.screen2.TaskRouter
import tasksources.NoopTaskSource
import tasksources.TaskSource
import trackers.Tracker
import analytics.TraceBlock
import tracing.TraceSink
import tracking.AdScope
import analytics.AnalyticsRequest
import tracking.AnalyticsTracker
import analytics.analyticsRequest
import vpnstate.StateExecutor
import org.koin.androidx.viewmodel.dsl.viewModel
import viewmodel.SplashViewModel

/**
 * Built from the same class as the AdSource qualifier below, and used for the analytics request,
 * the ad scope and the deeplink definition. Lookups must pass it to reach those bindings.
 */
val splashNamed: Qualifier = forClass(SplashScreenFeatureFlag::class)

fun splashModule(): Module = module {

    val serializer = SplashScreenConfig.serializer()
    // Wraps SplashScreenConfig's serializer in FeatureConfig's generic serializer so AdSource can
    // decode a FeatureConfig<SplashScreenConfig>. Both serializers are built once, when the module
    // is declared, and are captured by the definitions below.
    val actualConfigSerializer: KSerializer<FeatureConfig<SplashScreenConfig>> =
        FeatureConfig.serializer(serializer)

    // Before a config is activated, the legacy ads config is requested (behind AdsManager's gate).
    factory<AdMobScheduler> { admob.StartAdServiceAction(get()) }

    // AdSource
    single(forClass(SplashScreenFeatureFlag::class)) {
        // As a single, one AdSource exists per container, and bind also registers it under the
        // AdSource type. initialConfig is a lambda, so its FeatureConfig of selectorFor(false) and
        // a default SplashScreenConfig is built only when AdSource calls it.
        AdSource(
            featureId = SplashScreenFeatureFlag.INSTANCE.id,
            configSerializer = AdSourceKind.Typed(
                actualConfigSerializer
            ),
            initialConfig = {
                FeatureConfig<SplashScreenConfig>(
                    selector = FlowUtils.selectorFor(false),
                    configs = SplashScreenConfig()
                )
            }
        )
    } bind AdSource::class

    // Feature flag
    single<SplashScreenFeatureFlag> {
        // The same INSTANCE object is returned for both SplashScreenFeatureFlag and FeatureFlag
        // lookups.
        SplashScreenFeatureFlag.INSTANCE
    } bind FeatureFlag::class

    // Analytics request
    factory<AnalyticsRequest>(splashNamed, PelriRaCache {
        // The definition is wrapped in PelriRaCache and registered under splashNamed. It sends a
        // request labelled "Splash" through whichever AnalyticsTracker the container provides.
        analyticsRequest("Splash", get<AnalyticsTracker>())
    })

    // AdScope
    factory<AdScope>(splashNamed, PelriRaCache {
        // Sinks are chained in a fixed order: the "Splash" trace and the StateExecutor first, then
        // the Tracker. The combined sink and a resultFlow resolved by its inferred type form the
        // AdScope.
        val traceBlock = TraceSink.of(TraceBlock.trace("Splash"))
        val t = TraceSink.combine(traceBlock, get<StateExecutor>())
        val adScope = AdScope.create(
            TraceSink.combine(t, get<Tracker>()),
            resultFlow = get()
        )
        adScope
    })

    // TaskSource
    factory<TaskSource> {
        // TaskRouter is a factory, so each TaskSource gets its own router.
        val router = get<TaskRouter>()
        val taskSource = TaskSource(source = router)
        taskSource
    }

    // Noop
    factory<NoopTaskSource> {
        NoopTaskSource()
    }

    // EventHandler
    factory<EventHandler> {
        // Resolved only by the ServerStatusFlow factory inside the TaskRouter definition.
        EventHandler.create(
            get<ConnectionStateProvider>(),
            get<ScopedHandler>(),
            get<TracedHandler>(),
            get<CoroutineScope>()
        )
    }

    // TaskRouter
    factory<TaskRouter> {
        // Every get<TaskRouter>() rebuilds all six factories and re-resolves their dependencies.
        // suspendExecutor and suspendPerformer use inferred types, so their bindings must match
        // the constructor parameter types.
        val fetchConfigFactory = FetchConfigTask.FetchConfigTaskFactory(
            connectionState = get<ConnectionStateProvider>(),
            suspendExecutor = get(),
            suspendPerformer = get(),
            adScope = get<AdScope>(splashNamed)
        )
        // The aliases resolve to definitions further down. Logger maps to NewSessionUpdater,
        // StateTask to ConnectingStateLookupRepo, ConnectTask to InitResponseConnectModesRepo,
        // Action to ScreenLoadTimeoutObserverRepo, and ResetAction to DefaultSettingsSyncRepo.
        val connectionScreenFactory = ConnectionScreenFlow.ConnectionScreenFlowFactory(
            log = get<Logger>(),
            vpnStateExecutor = get<StateTask>(),
            connectFlow = get<ConnectTask>(),
            disconnectFlow = get<Action>(),
            resetFlow = get<ResetAction>()
        )
        // ConnectivityMonitor is the alias of kotlin.time.TimeSource, so a TimeSource binding must
        // exist for this lookup to succeed.
        val screenLoadTimeFlowFactory = ScreenLoadTimeFlow.ScreenLoadTimeFlowFactory(
            get<FlowRepository>(),
            request = get<AnalyticsRequest>(splashNamed),
            connectivity = get<ConnectivityMonitor>()
        )
        val serverStatusFlowFactory = ServerStatusFlow.ServerStatusFlowFactory(
            get<EventHandler>()
        )
        val PingTaskFactory = PingTask.PingTaskFactory(
            get<AnalyticsRequest>(splashNamed)
        )
        // AdMobScheduler resolves to the StartAdServiceAction factory declared at the top of this
        // module.
        val activateConfigTaskFactory = ActivateConfigTask.ActivateConfigTaskFactory(
            get<ConnectionStateProvider>(),
            get<LoadAction>(),
            get<TaskRunner>(),
            get<VoidAction>(),
            get<AdMobScheduler>()
        )
        // The factories are passed positionally, so their order must match TaskRouter's
        // constructor.
        val screenRouter = TaskRouter(
            fetchConfigFactory,
            connectionScreenFactory,
            screenLoadTimeFlowFactory,
            serverStatusFlowFactory,
            PingTaskFactory,
            activateConfigTaskFactory
        )
        screenRouter
    }

    // The splash checks ConnectionScreenFlow runs (see app.launch).
    factory<app.session.NewSessionUpdater> {
        // The user's VIP state, passed on when ads must be initialized.
        val vipState = get<user.Logger2>()
        // vipState is invoked inside the lambda, so it is read each time the updater runs rather
        // than once at creation.
        app.session.NewSessionUpdater { vipState() }
    }
    factory<app.settings.DefaultSettingsSyncRepo> {
        // The first splash step resets the server state (ResetServiceAction) to its defaults.
        val reset = get<app.loader.ResetAction>()
        // Likewise, reset runs only when the lambda is called, not when the repo is created.
        app.settings.DefaultSettingsSyncRepo { reset.invoke() }
    }
    // Registered under the interface type so that StateTask in the TaskRouter definition resolves
    // to this class.
    factory<app.launch.AutoConnectPendingLookupRepo> { app.launch.ConnectingStateLookupRepo(get()) }
    factory<app.launch.ConnectModesAvailableRepo> {
        // The ServerManager comes from its static getInstance, not from the container.
        app.launch.InitResponseConnectModesRepo(app.server.ServerManager.getInstance())
    }
    factory<app.launch.ScreenLoadTimeObserverRepo> { app.launch.ScreenLoadTimeoutObserverRepo(get(), get()) }

    // The splash screen's view model runs its tasks through a fresh TaskRouter.
    viewModel<SplashViewModel> { SplashViewModel(get<TaskRouter>()) }

    declareDefinitionFor(
        MainScreenId::class
    ) {
        // The cast to MainScreenId holds because this definition is declared for that id.
        // isLoadOnly is copied into the IS_LOAD_ONLY_LAUNCH intent extra.
        createForClass(
            kClass = SplashActivity::class,
            configure = { e, i -> i.putExtra("IS_LOAD_ONLY_LAUNCH", (e as MainScreenId).isLoadOnly) }
        )
    }

    // Registered under splashNamed for DeeplinkScreen, with SplashActivity.Companion::matches
    // passed alongside. For deeplinks it handles, putFromQuery copies the deeplink's data into the
    // intent.
    declareDefinition(
        splashNamed,
        DeeplinkScreen::class,
        SplashActivity.Companion::matches
    ) {
        createForClass(
            kClass = SplashActivity::class,
            configure = { e, i ->
                SplashActivity.putFromQuery(e as DeeplinkScreen, i)
            }
        )
    }
}
