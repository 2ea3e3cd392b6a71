/*
 * Records the ad place of the new screen and requests its ad unit ids with a LoadAdUnitIdsCommand
 * keyed by the place's raw value; state change and command return together.
 */
package app.ads.state

import app.ads.screen.AdPlaceId
import app.banner3.BannerViewState
import commands.LoadAdUnitIdsCommand
import flow.state.Message2
import flow.state.Update
import flow.state.createSingleUpdate

data class OnScreenCreatedMsg(
    private val screen: AdPlaceId,
) : Message2<BannerViewState> {

    override fun invoke(state: BannerViewState): Update<BannerViewState> {
        val newState = state.copy(
            screen = screen,
        )

        val command = LoadAdUnitIdsCommand(
            screen = screen.value
        )

        return createSingleUpdate(newState, command)
    }
}
