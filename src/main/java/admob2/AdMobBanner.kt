/*
 * Adds the banner's Koin definitions to a given module: an analytics request tagged with the
 * banner's qualifier, a command dispatcher whose handlers take their dependencies from the same
 * container, the banner view model, repositories for status and place ids, and a processor that
 * applies an AdPlaceId to a BannerFragment. Each definition made with factory builds a new
 * instance on every lookup.
 */
package admob2

import analytics.AnalyticsRequest
import analytics.analyticsRequest
import ads.banner2.BannerFragment
import app.ads.screen.AdPlaceId
import app.ads.viewmodel.BannerViewModel
import app.inject.DefinitionWrapper
import commands.AnalyticsCommand
import commands.CommandDispatcher
import commands.LoadAdUnitIdsCommand
import commands.ObjectCommand
import commands.OtherObjectCommand
import di.events.registerProcessor
import event.dispatch.createNamedFlow
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * The AnalyticsRequest is registered under this qualifier, and AnalyticsCommand.Handler resolves
 * it with the same one, so both must use this value.
 */
val adMobBannerQualifier: StringQualifier = named("AdMobBanner")

fun configure(modular: Module) {
    modular.factory<AnalyticsRequest>(
        adMobBannerQualifier,
        DefinitionWrapper { analyticsRequest("AdMobBanner", get()) }
    )
    // Every handler dependency is resolved by type except the analytics one, which needs
    // adMobBannerQualifier to pick the banner's request.
    modular.factory {
        CommandDispatcher(
            ObjectCommand.Handler(get()),
            LoadAdUnitIdsCommand.Handler(
                loadAdUnitAdsFlow = get(),
                placeRepository = get(),
                screenRepository = get()
            ),
            AnalyticsCommand.Handler(get(adMobBannerQualifier)),
            OtherObjectCommand.Handler(get())
        )
    }
    modular.factory { BannerViewModel(get()) }
    // No status source for the banner's load and click commands stands in the project: their
    // status fetches do nothing (an open gap, named in the README).
    modular.factory<admob.ObjectRepository> { object : admob.ObjectRepository { override suspend fun fetchStatus() = Unit } }
    modular.factory<admob.OtherObjectRepository> { object : admob.OtherObjectRepository { override suspend fun fetchStatus() = Unit } }
    // A place's ad unit ids are its ad sources in the legacy ads config.
    modular.factory<admob.PlaceRepository> {
        object : admob.PlaceRepository {
            /**
             * An unknown place gives null, which becomes an empty list rather than an error.
             */
            override suspend fun getPlaceIds(adPlaceId: String): List<String> =
                app.ads.config.AdPlaceFinder(app.ads8.AdsManager.getInstance()).getAdPlace(adPlaceId)
                    ?.adSources.orEmpty().map { it.adPlaceID }
        }
    }

    modular.registerProcessor(AdPlaceId::class) {
        // The casts fail with ClassCastException if anything other than an AdPlaceId and a
        // BannerFragment arrives.
        createNamedFlow(BannerFragment::class) { placeId, fragment ->
            BannerFragment.applyPlaceId(placeId as AdPlaceId, fragment as BannerFragment)
        }
    }
}
