/*
 * Stores newly loaded ad unit ids in the banner state, then picks the next step: navigation when
 * AdMob is already initialized, otherwise a banner load carrying a value built from
 * InitializeAdMob.
 */
package app.ads.state

import ads.InitializeAdMob
import app.banner3.BannerViewState
import app.banner3.withLoadBanner
import app.banner3.withNavigation
import app.events2.DispatchBuildersKt.createThird
import flow.state.Message2
import flow.state.Update
import flow.state.createUpdate

data class OnAdUnitIdsLoadedMsg(
    private val adUnitIds: List<String>,
) : Message2<BannerViewState> {

    /**
     * Runs on the copy that already holds the new ids, so either branch sees them.
     */
    private fun BannerViewState.handle(): BannerViewState {
        return if (isAdMobInitialized) {
            withNavigation()
        } else {
            withLoadBanner(InitializeAdMob.createThird())
        }
    }

    override fun invoke(state: BannerViewState): Update<BannerViewState> {
        return createUpdate(state
            .copy(
                adUnitIds = adUnitIds
            )
            .handle())
    }
}
