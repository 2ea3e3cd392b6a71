/*
 * Builds the Koin module that wires the browser feature: dispatcher registrations for navigation
 * events and the default screen, a feature flag with its ad source entry, and the settings, tab,
 * page and window action classes. One SettingsStore, built over one PreferencesRepository, is
 * exposed as both Dispatcher and StateHolder, so the actions, gateway, cache factory, controller
 * and presenter all share its state. Helpers and actions are factories, so each lookup gets a
 * fresh object that still points at that shared store.
 */
package app.di12

import ads.AdSource
import ads.AdSourceKind
import analytics.AnalyticsRequest
import tracking.AnalyticsTracker
import analytics.analyticsRequest
import browser.BrowserController
import app.browser.ItemWidthCalculator
import cache.CacheFactory
import com.quarato.feature.browser.presentation.browser.BrowserActivity
import com.free.vpn.screens.main.MainActivity
import app.window.DefaultScreen
import config.Feature
import feature.config.FeatureConfig
import definitions.WrappedDefinition
import events.createForClass
import app.features.BrowserFeatureFlag
import flows.selectorFor
import gateway.Gateway
import history.HistoryManager
import kotlinx.serialization.builtins.serializer
import navigation.NavigationEvents
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.bind
import org.koin.dsl.module
import preferences.PreferencesRepository
import preferences.PreferencesStorage
import dispatchers.DispatcherFactory.forClass
import app.resources2.ResourceProvider
import routing.registerDispatchers
import app.search.ColumnCalculator
import app.search.SearchUrlResolver
import state.DefaultSitesSource
import state.Dispatcher
import app.settings2.PageActions
import app.settings2.SettingsActions
import app.settings2.SettingsStore
import app.settings2.SitesSource
import app.settings2.StateHolder
import app.settings2.TabActions
import app.settings2.WindowActions
import app.browser.window.BrowserPresenter
import app.browser.window.ItemIdComparator

/**
 * Top-level so the analytics factory and the presenter's lookup use the same key; resolving under
 * a different qualifier fails at runtime.
 */
val qualifier: Qualifier = forClass(BrowserFeatureFlag::class)

fun appModule(): Module {
    return module {
        // NavigationEvents dispatch is tied to BrowserActivity through createForClass, in the same
        // way DefaultScreen is tied to MainActivity below.
        registerDispatchers(NavigationEvents::class) {
            createForClass(BrowserActivity::class)
        }
        // Back to the app (SettingsActions.exit): the browser finishes over the main screen.
        registerDispatchers(DefaultScreen::class) {
            createForClass(MainActivity::class)
        }

        // Feature entry, qualified by the feature's own type
        val configSerializer = FeatureConfig.serializer(Unit.serializer())
        // Keyed by the same forClass call as the qualifier value and also bound as AdSource; the
        // trailing lambda builds a FeatureConfig with selectorFor(false) and a Unit payload,
        // matching configSerializer's type.
        single(forClass(BrowserFeatureFlag::class)) {
            AdSource(
                BrowserFeatureFlag.INSTANCE.id,
                AdSourceKind.Typed(configSerializer)
            ) { FeatureConfig(selectorFor(false), Unit) }
        } bind AdSource::class

        // Single over the existing INSTANCE, so Koin hands out that object rather than creating
        // one.
        single { BrowserFeatureFlag.INSTANCE } bind Feature::class

        // Each lookup builds a new request tagged "Browser" from the tracker; it is only reachable
        // through the qualifier.
        factory<AnalyticsRequest>(qualifier, WrappedDefinition {
            analyticsRequest("Browser", get(AnalyticsTracker::class))
        })

        factory {
            ColumnCalculator(get(ResourceProvider::class))
        }

        factory {
            SearchUrlResolver()
        }

        factory {
            HistoryManager()
        }

        // Single, so the repository below and everything reading preferences share one storage.
        single {
            PreferencesStorage()
        }

        single {
            PreferencesRepository(
                get(PreferencesStorage::class),
                get(ResourceProvider::class)
            )
        }

        factory {
            ItemWidthCalculator(get(ResourceProvider::class))
        }

        factory {
            ItemIdComparator()
        }

        // The only SettingsStore in the module; a factory here would split state between the
        // Dispatcher and StateHolder views.
        single {
            SettingsStore(get(PreferencesRepository::class))
        }

        // Returns the singleton store rather than a new object, so dispatched actions change
        // exactly the state that StateHolder exposes.
        factory<Dispatcher> {
            get(SettingsStore::class)
        }

        factory<StateHolder> {
            get(SettingsStore::class)
        }

        factory {
            SettingsActions(
                get(Dispatcher::class),
                get(PreferencesRepository::class)
            )
        }

        factory {
            TabActions(
                get(PreferencesRepository::class),
                get(Dispatcher::class),
                get(SearchUrlResolver::class)
            )
        }

        factory {
            PageActions(get(Dispatcher::class))
        }

        factory {
            WindowActions(
                get(Dispatcher::class),
                get(PreferencesRepository::class)
            )
        }

        factory<SitesSource> {
            DefaultSitesSource()
        }

        factory {
            Gateway(get(StateHolder::class), get(Dispatcher::class), get(TabActions::class))
        }

        factory {
            CacheFactory(
                get(StateHolder::class),
                get(SettingsActions::class),
                get(Dispatcher::class)
            )
        }

        factory {
            BrowserController(
                get(SettingsActions::class),
                get(TabActions::class),
                get(StateHolder::class),
                get(Dispatcher::class)
            )
        }

        // The analytics request must be fetched with the qualifier because it is registered only
        // under that key; the other eight dependencies come from the definitions above.
        factory {
            BrowserPresenter(
                get(TabActions::class),
                get(PageActions::class),
                get(WindowActions::class),
                get(SettingsActions::class),
                get(AnalyticsRequest::class, qualifier),
                get(StateHolder::class),
                get(SitesSource::class),
                get(ItemIdComparator::class),
                get(ResourceProvider::class)
            )
        }
    }
}
