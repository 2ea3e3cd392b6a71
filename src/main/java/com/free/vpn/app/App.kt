/*
 * Boots the application process. onCreate starts Koin with several module arrays, then sets up
 * logging, server config, ad metadata and the ad manager, registers activity callbacks and starts
 * loading remote config in the background. The lazy fields below all resolve from Koin, so they
 * depend on initKoin having run first. The class also observes the process lifecycle: a foreground
 * start triggers the startup gate's launch, and each stop re-applies the stored consent choice.
 */
package com.free.vpn.app

import android.app.Application
import android.os.Build
import android.os.StrictMode
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import adsconfig.AdConfigProvider
import app.ads.inject.createCoreModule
import app.ads8.AdsManager
import app.ads8.RewardAdManager
import admob2.allModules
import admob2.createAdvertisingModule
import appcontext.ContextModule
import appcore.ApplicationProvider
import di3.AppModules
import auth.di.createAuthModule
import app.base3.AppSettings
import app.billing5.createBillingModule
import com.unity3d.ads.metadata.MetaData
import org.koin.android.ext.android.getKoin
import app.di10.loadConfigAsync
import app.di10.ModuleRegistry
import consent.ConsentSettings
import app.module.getCoreModule
import app.di9.createDataModule
import app.device.startup.DeviceInfoRegistry
import init.once.coreModule
import init.once.dataModule
import app.dynamiccontent.di.dynamicContentModule
import garmerio.free.vpn.unblock.proxy.R
import di.events.EventsModule
import extra.ExtraModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication
import app.ipinfo2.createIpInfoModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logdispatch.LogDispatcher
import logging.Logger2
import logging.LoggerBridge
import com.orhanobut.logger.AndroidLogAdapter
import di.network.NetworkModule
import app.di18.notificationModule
import app.server4.ServerPathResolver
import platform.PlatformModules
import app.di.data.DataModules
import app.di14.ModuleDefinitions
import app.timeouts.RemoteConfigRepository
import app.server.ServerManager
import app.di13.splashModule
import app.startup.StartupGate
import app.subscription2.bannersModule
import app.di.text.TextModules
import app.toast.createFeatureModule
import usage.UsageModule

class App : VpnApplication(), LifecycleEventObserver, ApplicationProvider {

    /**
     * Like the other Koin-backed lazies here, this is resolved on first access, which must come
     * after initKoin.
     */
    private val settings: ConsentSettings by lazy { getKoin().get(ConsentSettings::class, null, null) }
    private val scope: CoroutineScope by lazy { getKoin().get(CoroutineScope::class, null, null) }
    private val repository: RemoteConfigRepository by lazy { getKoin().get(RemoteConfigRepository::class, null, null) }
    private val billingManager: StartupGate by lazy { getKoin().get(StartupGate::class, null, null) }
    /**
     * Looked up by the raw List class and assigned to the declared element type, so whatever list
     * Koin binds to List is used as the activity callbacks.
     */
    private val activityCallbacks: List<Application.ActivityLifecycleCallbacks> by lazy { getKoin().get(List::class, null, null) }
    /**
     * This lazy is not synchronized; its only reader shown is initSecondaryServices during
     * onCreate.
     */
    private val featureModule by lazy(mode = LazyThreadSafetyMode.NONE) {
        DeviceInfoRegistry.create(this)
    }

    /**
     * Each callback from the Koin list is registered with the Application, so this runs after
     * initKoin.
     */
    private fun registerLifecycleCallbacks() {
        activityCallbacks.forEach { registerActivityLifecycleCallbacks(it) }
    }

    /**
     * The module arrays are spread in this order: the fixed modules first, then buildInitModules1,
     * buildInitModules3 and buildInitModules2.
     */
    private fun initKoin() {
        startKoin(
            koinApplication().androidContext(this).androidLogger(
                Level.ERROR
            ).modules(
                disconnect.di.createModule(),
                createCoreModule(),
                *ModuleRegistry.getModules(),
                *PlatformModules.createModules(),
                *buildInitModules1(),
                *buildInitModules3(),
                *buildInitModules2()
            )
        )
    }

    /**
     * Both the Logger2 install and the LogDispatcher bridge take the same device info object, read
     * once here.
     */
    private fun initSecondaryServices() {
        val info = featureModule.getInfo()
        Logger2.install(info)
        LogDispatcher.addLogger(LoggerBridge(info))
    }

    /**
     * Writes the "privacy.mode" entry into the Unity ads MetaData store and commits it right away.
     * onCreate calls this before the ad manager is initialized.
     */
    private fun setMetaDataPrivacy() {
        MetaData(this).apply {
            set("privacy.mode", "none")
            commit()
        }
    }

    /**
     * ContextModule receives this Application, so its definitions can use the app context.
     * createIpInfoModule gets a lambda that passes a fixed string literal to loadConfigAsync.
     */
    private fun buildInitModules1() = arrayOf(
        ContextModule.createModule(this),
        getCoreModule(),
        dataModule(),
        AppModules.koinModule(),
        app.connect.di.createModule(),
        coreModule(),
        app.di.dynamic.create(),
        app.di.dynamic.createModule(),
        di.modules2.createModule(),
        app.di.CoreModule.createModule(),
        createIpInfoModule { loadConfigAsync(it, "EN3wPzEPQdsRrQCt4yfaFnA8kbYBZV-kgvABg0Uu7zypqevA0MMPc_iYIUrrWSxTpyxdkmDU0y2VR8JJGvDuRyA") },
        app.di5.AppModules.createModule(),
        TextModules.getModule(),
        EventsModule.createModule(),
        feature.module.createModule("/app"),
        di.AppModule.appModule(),
        NetworkModule.createModule(),
        app.di11.AppModule.createModule(),
        app.di12.appModule(),
        app.di2.createModule(),
        dynamicContentModule(),
        createDataModule(),
        createFeatureModule()
    )

    /**
     * The ironsource module and both ModuleDefinitions.createAppModule entries each receive a
     * loader lambda that calls loadConfigAsync with a fixed string literal. createAuthModule gets
     * this Application.
     */
    private fun buildInitModules3() =
        arrayOf(
            allModules(),
            createAdvertisingModule(),
            createAuthModule(this),
            app.di17.appModule(),
            app.module2.createModule(),
            app.di15.CoreModule.createModule(),
            injection.createModule(),
            DataModules.getModule(),
            createBillingModule(),
            app.ironsource.di.createModule { loadConfigAsync(it, "EKfVXm3z-G5qaaPNukAfs1s6MrhwrZbwPIjQNLSjGaDk") },
            app.di16.featureModule(),
            app.menu2.createMenuModule(),
            app.di3.createModule(),
            app.di8.appModule(),
            UsageModule.createModule(),
            app.di19.createModule(),
            splashModule(),
            bannersModule,
            ModuleDefinitions.createAppModule { loadConfigAsync(it, "EKlLauUGK32VN0JmEl0yFXMyQzYi0TxsX7vC_RF6A8Mm-r4C8gGGMxRgHqdXHsLsn32DZmqozQYaueaJK3S-gXDwZ6RdR822D1BlltBr5swErs-8BL_daTUmfSMtR45K15q20SsV8sTVtvxSbgPTte8fhqO7FnMGFgfz2de3pZiSxvVkoQC7g5vTCGG0elm6shAtDxVedTu1xV32w5RJjmT79mkhhMZCL6mt9ol2lKVo47DlDCgl5Y0yp_GIigOJYVyGDpIBwx_rT3pGAw0R7He7JK3l0EEai9z48D6pkXbsYYqCd3Dd0Vn_v-vrmi6TEFTtuo8538mObCsXAlXD-RBjv-iKy3Rgxpb0lfVTRyV61x28zVBl0lEtuHfys6f35Z0Z_vlYERSiX0hbBorB2VGpr7SCMhHZZIV1yTxaUXXLsYEKzavxxGyGNzpnBHS3EwUwDouSIpCa4p1nBZuawcsiiiRzgIbCOa_gWWC8uDmAgsi4M5IyfDyg74hoc_Do-rXQIhGilu-0BqtsPGrks6aaErglohjonNs4S7uxQtNiCnTcFB0PHciwO8ZJEy2CwhVxpIcO5SOypnTTfOFyMEEfMLOK6EHfTBOquq4cmqW0hZ4ZAlRY61PVNTAml_csdlMQprNz4tc4VY8camJ67-saTRodkLMLujQCY_gTAkxHkbHhIO1XKSBd6XiimDR1JY6lAXbsppeU4sfN3x87NnIBPQMAhgaNjPLgSLUycDQ2BcUKAnjv_Sgd_k-_SOCWonht4BUYMlbw6MG2vsLhfEhrhHSSHwadaWU35qXjbzsWgk_3UD5g-28AwlpnAl_7SBCI5O9RfSLi80qqTF9M6jokPZ2x56jx6E6JjjjTTXFcATqj9hwdo6wWYurv0pi4VgVlbsusBfFo_6aEMAXY3Jdr5NlIMs0tNKZK8olheIVdwWOVLqxCKZsyW65sG84LKQlAe5psQJ9V5HmVENrKYv9tYpIgZysLc2UzsTRVj2mV4AuH5a8qDursm4BEO-63HX-vc1tkCn3QmkDwty8usMXvf8Nh9hY9yxDvHwaU42qWFh-2B3Seuu3pNTaG3RbF36wnUXSNW1ZJZDQ9utmo2OATjaN_unSH6Yr6tfeCE9_MU6bpvEIY7G3SyaDNtpIz2Tfmh1dsHWJKvXVZ0ymjLXkpYHWR8Y_g3Os7IdrlHEms9gQLoxjIrlJsO5lW--AOpknHlql5s_piAv4o9YG9r_d_pEOaVpFRvp54v5Q3cpjBkwmmkpzBOq1bDa77A2zwNWx6QKHe6pYfOPB0tzF1Px1W9QiKiRK7T_HWTRRSQ5Qt877OoBWMdqxiJqbjbQ-4bFh4AusQdm60AGgr7onKJaWb5mkCWAcod7w7s81D1AKufgvCCPU2svWk0D3UaZbCZYsEeaAekm7dhLT9XfY6xH5IUiRIbJbBD-FjbKrA0rv6AV-U3zqUlvlwy9Wks0KxjBszpI2w6Hm1bOhUw9q0qSyPA_VYfYaG7dTJS8V4m82X00KqHC5i9t2lmBresJk1HKTKalZtuNOejpxgB7xajdIrMwH2YpSTwPxgxn-dTCSGdoFip0wYjBmv1eRNQC7c-yIzbR-YiNYcKZlmYXfz95DPz9Yg3P0QloIjTBQAoKULGtTPX1sv_wOa_YKTeWf5A6g2KHlYltE1LEtPI6kXijg") },
            notificationModule,
            app.di.modules.CoreModule.createCoreModule(),
            ModuleDefinitions.createAppModule { loadConfigAsync(it, "EKlLauUGK32VN0JmEl0yFXMyQzYi0TxsX7vC_RF6A8Mm-r4C8gGGMxRgHqdXHsLsn32DZmqozQYaueaJK3S-gXDwZ6RdR822D1BlltBr5swErs-8BL_daTUmfSMtR45K15q20SsV8sTVtvxSbgPTte8fhqO7FnMGFgfz2de3pZiSxvVkoQC7g5vTCGG0elm6shAtDxVedTu1xV32w5RJjmT79mkhhMZCL6mt9ol2lKVo47DlDCgl5Y0yp_GIigOJYVyGDpIBwx_rT3pGAw0R7He7JK3l0EEai9z48D6pkXbsYYqCd3Dd0Vn_v-vrmi6TEFTtuo8538mObCsXAlXD-RBjv-iKy3Rgxpb0lfVTRyV61x28zVBl0lEtuHfys6f35Z0Z_vlYERSiX0hbBorB2VGpr7SCMhHZZIV1yTxaUXXLsYEKzavxxGyGNzpnBHS3EwUwDouSIpCa4p1nBZuawcsiiiRzgIbCOa_gWWC8uDmAgsi4M5IyfDyg74hoc_Do-rXQIhGilu-0BqtsPGrks6aaErglohjonNs4S7uxQtNiCnTcFB0PHciwO8ZJEy2CwhVxpIcO5SOypnTTfOFyMEEfMLOK6EHfTBOquq4cmqW0hZ4ZAlRY61PVNTAml_csdlMQprNz4tc4VY8camJ67-saTRodkLMLujQCY_gTAkxHkbHhIO1XKSBd6XiimDR1JY6lAXbsppeU4sfN3x87NnIBPQMAhgaNjPLgSLUycDQ2BcUKAnjv_Sgd_k-_SOCWonht4BUYMlbw6MG2vsLhfEhrhHSSHwadaWU35qXjbzsWgk_3UD5g-28AwlpnAl_7SBCI5O9RfSLi80qqTF9M6jokPZ2x56jx6E6JjjjTTXFcATqj9hwdo6wWYurv0pi4VgVlbsusBfFo_6aEMAXY3Jdr5NlIMs0tNKZK8olheIVdwWOVLqxCKZsyW65sG84LKQlAe5psQJ9V5HmVENrKYv9tYpIgZysLc2UzsTRVj2mV4AuH5a8qDursm4BEO-63HX-vc1tkCn3QmkDwty8usMXvf8Nh9hY9yxDvHwaU42qWFh-2B3Seuu3pNTaG3RbF36wnUXSNW1ZJZDQ9utmo2OATjaN_unSH6Yr6tfeCE9_MU6bpvEIY7G3SyaDNtpIz2Tfmh1dsHWJKvXVZ0ymjLXkpYHWR8Y_g3Os7IdrlHEms9gQLoxjIrlJsO5lW--AOpknHlql5s_piAv4o9YG9r_d_pEOaVpFRvp54v5Q3cpjBkwmmkpzBOq1bDa77A2zwNWx6QKHe6pYfOPB0tzF1Px1W9QiKiRK7T_HWTRRSQ5Qt877OoBWMdqxiJqbjbQ-4bFh4AusQdm60AGgr7onKJaWb5mkCWAcod7w7s81D1AKufgvCCPU2svWk0D3UaZbCZYsEeaAekm7dhLT9XfY6xH5IUiRIbJbBD-FjbKrA0rv6AV-U3zqUlvlwy9Wks0KxjBszpI2w6Hm1bOhUw9q0qSyPA_VYfYaG7dTJS8V4m82X00KqHC5i9t2lmBresJk1HKTKalZtuNOejpxgB7xajdIrMwH2YpSTwPxgxn-dTCSGdoFip0wYjBmv1eRNQC7c-yIzbR-YiNYcKZlmYXfz95DPz9Yg3P0QloIjTBQAoKULGtTPX1sv_wOa_YKTeWf5A6g2KHlYltE1LEtPI6kXijg") }
        )

    /**
     * Spread last in initKoin, after buildInitModules3.
     */
    private fun buildInitModules2() = arrayOf(
        app.di6.createModule(),
        ExtraModule.createModule(),
        di2.AppModule,
        app.di.core.create(),
        di.modules.DataModule.create(),
        app.menu.createMenuModule()
    )

    /**
     * Re-applies the current consent choice from scratch. The personalized flag is read first
     * because clear() runs before the branch. For example, if isPersonalized() is true, the
     * settings are refreshed and cleared, and then applyPersonalized() restores that same choice.
     */
    fun applyConsentState() {
        settings.isPersonalized().let { alreadyWasPersonalized ->
            settings.refresh()
            settings.clear()

            if (alreadyWasPersonalized) {
                settings.applyPersonalized()
            } else {
                settings.applyNonPersonalized()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // On API levels above 19, the main-thread StrictMode policy is set to permit everything,
        // so disk and network calls made later in startup raise no StrictMode violations.
        if (Build.VERSION.SDK_INT > 19) {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .permitAll().build()
            )
        }
        // Log output is switched off for every level
        com.orhanobut.logger.Logger.addLogAdapter(object : AndroidLogAdapter() {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })

        // Koin must start before initSecondaryServices and before any lazy field above is touched.
        initKoin()
        initSecondaryServices()
        AppSettings.saveDefaultLocale()

        // The server list is loaded from the path resolved for this context before the ads and
        // reward config are set up.
        ServerManager.getInstance()
            .loadInternalConfig(ServerPathResolver.resolvePath(this))

        setMetaDataPrivacy()

        // The last argument is a resolved color int from R.color.model_bg_color, not the resource
        // id itself.
        AdsManager.getInstance()
            .init(
                false,
                AdConfigProvider.provide(this),
                0,
                ContextCompat.getColor(this, R.color.model_bg_color)
            )

        // Debug toasts and debug logs are both turned off right after init.
        AdsManager.getInstance().setShowDebugToast(false)
        AdsManager.getInstance().setShowDebugLog(false)

        RewardAdManager.fetchRemoteConfig()

        // This runs after initKoin because it resolves the callback list from Koin. Only
        // activities that start after this point reach the callbacks.
        registerLifecycleCallbacks()

        // repository.initialize() runs in the Koin-provided scope, and onCreate returns without
        // waiting for it to finish.
        scope.launch {
            repository.initialize()
        }
    }

    /**
     * The process lifecycle delivers these events after onCreate has registered this observer.
     * ON_START goes to onForeground and ON_STOP goes to applyConsentState, and every other event
     * is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onForeground()
            Lifecycle.Event.ON_STOP -> applyConsentState()
            else -> Unit
        }
    }

    /**
     * The first call resolves billingManager from Koin and then calls its launch().
     */
    fun onForeground() {
        billingManager.launch()
    }

    companion object
}
