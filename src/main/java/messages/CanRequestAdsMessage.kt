package messages

import app.connect2.MainViewState
import app.flows.RefreshFlowProvider
import flow.state.Message2
import flow.state.Update
import flow.state.createUpdate

/**
 * The consent answer: once ads may be requested, the home screen's native-ad slots are worked out
 * again (RefreshFlowProvider).
 */
data class CanRequestAdsMessage(val canRequestAds: Boolean) : Message2<MainViewState> {
    override fun invoke(state: MainViewState): Update<MainViewState> =
        if (canRequestAds) createUpdate(state, listOf(RefreshFlowProvider)) else createUpdate(state)
}
