/*
 * Requests navigation for the subscription banner. It sets a one-time navigation event in state
 * that points at a dynamic content screen for the given ref, or at NoContentEvent when the ref has
 * no path.
 */
package app.nativead.messages

import app.dynamic.content.DynamicContentRef
import app.events2.Event
import app.events2.DispatchBuildersKt.createThird
import screen.dynamic.DynamicContentScreen
import flow.state.Message2
import flow.state.OneTimeEvent
import flow.state.Update
import flow.state.createUpdate
import fullscreen.FullScreenNativeState
import nocontent.NoContentEvent

data class OnShowSubscriptionBannerMsg(
    private val subscribeBannerContent: DynamicContentRef
) : Message2<FullScreenNativeState> {
    override fun invoke(state: FullScreenNativeState): Update<FullScreenNativeState> {
        // Only the path is checked. For example, a ref parsed from "?a=1" has an empty path, so it
        // yields NoContentEvent even though it has arguments.
        val scr: Event =
            if (subscribeBannerContent.path.length > 0) {
                DynamicContentScreen(subscribeBannerContent)
            } else {
                NoContentEvent
            }
        return createUpdate(
            state.copy(
                navigation = OneTimeEvent(createThird(scr))
            )
        )
    }

}
