/*
 * Builds the Koin module for the menu. It maps three event types to the activities they open, and
 * registers a router under a name. It also provides factories for the interactor and the view
 * model, plus a remote config entry for the menu feature. The router, interactor and view model
 * are factories, so each lookup creates a new instance.
 */
package app.menu

import event.dispatch.createForClass as activityScreen
import feature.config.AdResult as ConfiguredFeature
import feature.config.FeatureConfig
import di.events.ObserverModule
import app.menu.config.MenuConfig
import app.menu.config.MenuFeature
import app.menu.domain.MenuEffects
import app.menu.domain.MenuInteractor
import app.menu.domain.MenuNavigation
import app.menu.screen.MenuScreen
import app.menu.ui.MenuViewModel
import dispatchers.DispatcherFactory.forClass as qualifierOf
import app.remoteconfig.ConfigEntry
import app.remoteconfig.ConfigFormat
import analytics.analyticsRequest as createRouter
import app.semantics.flow.selectorFor as toggleState
import app.pelrira.PelriRaCache
import com.quarato.feature.menu.presentation.MenuActivity
import com.free.base.appmanager.AppsManagerActivity
import com.free.vpn.screens.account.AccountActivity
import config.ConfigSingleton
import preferences.PreferenceSingleton
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The router definition and the interactor's router lookup both use this qualifier, so they must
 * stay the same for the lookup to resolve.
 */
val menuName = named("Menu")

fun createMenuModule() =
    module {
        ObserverModule.declareDefinitionFor(this, MenuScreen::class) { activityScreen(MenuActivity::class) }
        // The menu's account and apps rows, under the events the rows send: the screens that
        // app.di10.accountModule and app.di4.appsManagerModule route.
        ObserverModule.declareDefinitionFor(this, ConfigSingleton::class) { activityScreen(AccountActivity::class) }
        ObserverModule.declareDefinitionFor(this, PreferenceSingleton::class) { activityScreen(AppsManagerActivity::class) }

        factory(menuName) { createRouter("Menu", get()) }
        // get(menuName) picks the router declared just above. The two unqualified get() calls are
        // resolved by type for the effects.
        factory { MenuInteractor(MenuEffects.Default(get(), get()), MenuNavigation.Default(get(menuName))) }
        factory { MenuViewModel(get()) }

        // Remote config entry of the menu feature, qualified by the feature's class
        val feature = MenuFeature
        // The serializer for the feature's config nests MenuConfig's serializer inside
        // FeatureConfig. It is passed to the entry as the serialized format.
        val configSerializer = FeatureConfig.serializer(MenuConfig.serializer())
        // The entry is qualified by the feature object's class and also bound to ConfigEntry, so
        // it can be resolved by either.
        single(qualifierOf(feature::class)) {
            ConfigEntry(feature.id, ConfigFormat.Serialized(configSerializer)) {
                // The lambda builds a FeatureConfig from toggleState(false) and a MenuConfig with
                // its default values.
                FeatureConfig(toggleState(false), MenuConfig())
            }
        } bind ConfigEntry::class
        // The same MenuFeature object is also available as a ConfiguredFeature.
        single { feature } bind ConfiguredFeature::class
    }
