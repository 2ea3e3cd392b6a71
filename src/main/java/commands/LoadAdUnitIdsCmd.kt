/*
 * Carries an ad place id to a handler whose flow, once collected, asks the refresh repository for
 * ad unit ids and emits them as one OnAdUnitIdsLoadedMsg.
 */
package commands

import admob.BannerAdsFlow
import admob.PlaceRepository
import advertising.AdMobConfigFeature
import advertising.AdUnit
import app.ads.state.OnAdUnitIdsLoadedMsg
import app.feature.FlowRepository
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class LoadAdUnitIdsCmd(val adPlaceId: String) : Command {

    class LoadAdUnitIdsHandler(
        private val adUnitRepository: BannerAdsFlow,
        private val placeRepository: PlaceRepository,
        private val adLoader: FlowRepository,
    ) : FlowProvider<Action> {

        override fun createFlow(action: Action): Flow<*> {
            // Only a LoadAdUnitIdsCmd may reach this handler; any other Action fails here with a
            // ClassCastException.
            action as LoadAdUnitIdsCmd
            return loadAdUnitIds(action)
        }

        fun loadAdUnitIds(
            command: LoadAdUnitIdsCmd,
        ): Flow<*> = flow {
            // Nothing runs until the flow is collected; refresh gets the banner ads' identifiers
            // as its scenario and the place ids for command.adPlaceId as its query.
            val adUnitIds = adLoader.refresh(
                config = AdMobConfigFeature.INSTANCE,
                scenario = { (adUnitRepository.getAds() as List<AdUnit>).map { it.identifier } },
                queryGetter = { placeRepository.getPlaceIds(adPlaceId = command.adPlaceId) }
            )
            emit(
                OnAdUnitIdsLoadedMsg(
                    adUnitIds = adUnitIds,
                )
            )
        }

    }

}
