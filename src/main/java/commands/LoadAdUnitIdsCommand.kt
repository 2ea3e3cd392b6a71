package commands

import admob.BannerAdsFlow
import admob.PlaceRepository
import app.feature.FlowRepository

/**
 * The forms the banner screen and its module use for the ad unit id load (LoadAdUnitIdsCmd).
 */
object LoadAdUnitIdsCommand {
    /** The load command for the ad place [screen] (its raw id). */
    operator fun invoke(screen: String): LoadAdUnitIdsCmd = LoadAdUnitIdsCmd(adPlaceId = screen)

    /**
     * The command's handler: ad unit ids from [loadAdUnitAdsFlow] while the AdMob config feature
     * is on, else the place ids of [placeRepository]; [screenRepository] resolves the feature.
     */
    fun Handler(
        loadAdUnitAdsFlow: BannerAdsFlow,
        placeRepository: PlaceRepository,
        screenRepository: FlowRepository,
    ): LoadAdUnitIdsCmd.LoadAdUnitIdsHandler =
        LoadAdUnitIdsCmd.LoadAdUnitIdsHandler(loadAdUnitAdsFlow, placeRepository, screenRepository)
}
