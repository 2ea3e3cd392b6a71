package usage

import ads.admob.config.ConsentManager
import app.ads8.AdsManager
import app.events2.HandlerBinding
import app.iap.PremiumChecker
import app.startup.BooleanFlowSource
import app.startup.StartupCondition
import dispatchers.DispatcherFactory
import events.CanRequestAdsEvent
import kotlinx.coroutines.flow.flow
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import user.Logger2

/**
 * What StartupGate reads on each return to the foreground: whether launcher (splash) ads are
 * enabled in AdsManager, and the user's VIP state from the shared "is_vip" preference (also bound
 * as user.Logger2, which nothing else binds); and the consent answer the home screen reads as the
 * result flow of CanRequestAdsEvent.
 */
object UsageModule {

    fun createModule(): Module = module {
        factory<StartupCondition> { StartupCondition { AdsManager.getInstance().isLauncherAdsEnabled() } }
        factory<BooleanFlowSource> { BooleanFlowSource { flow { emit(PremiumChecker.isPremium()) } } }
        // The VIP state the main screen's flows and the connection commands read.
        factory<Logger2> { Logger2 { flow { emit(PremiumChecker.isPremium()) } } }
        // Each collection reads the consent information's current answer.
        single(DispatcherFactory.forClass(CanRequestAdsEvent::class)) {
            val context = androidContext()
            HandlerBinding(CanRequestAdsEvent::class) { _, _ ->
                flow { emit(ConsentManager.getOrCreate(context).canRequestAds2()) }
            }
        } bind HandlerBinding::class
    }
}
