package app.messages

import app.connect2.MainViewState
import app.flows.RefreshFlowProvider
import app.flows.StatusFlowProvider
import app.flows.ToggleFlowProvider
import flow.state.Message2
import flow.state.Update
import flow.state.createUpdate

/**
 * Messages the home screen's store is started with.
 */
object MessageFactory {

    /**
     * Sent once by each new StateViewModel: it runs the home screen's commands, which bring the
     * browser button state, the native-ad slots and the checked VPN state back as messages.
     */
    @JvmStatic
    fun initial(): Message2<MainViewState> = Initial

    private object Initial : Message2<MainViewState> {
        override fun invoke(state: MainViewState): Update<MainViewState> =
            createUpdate(state, listOf(ToggleFlowProvider, RefreshFlowProvider, StatusFlowProvider))
    }
}
