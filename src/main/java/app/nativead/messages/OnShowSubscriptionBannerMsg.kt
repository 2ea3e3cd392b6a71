package app.nativead.messages

import app.dynamic.content.DynamicContentRef
import app.events2.Event
import app.events2.openEventFor
import screen.dynamic.DynamicContentScreen
import flow.state.Message2
import flow.state.Update
import flow.state.consumable
import flow.state.next
import fullscreen.FullScreenNativeState
import nocontent.NoContentEvent

data class OnShowSubscriptionBannerMsg(
    private val subscribeBannerContent: DynamicContentRef
) : Message2 {
    override fun invoke(state: FullScreenNativeState): Update {
        // An empty path opens NoContentEvent instead of a dynamic content screen. Only the path is
        // checked; arguments are ignored.
        val scr: Event =
            if (subscribeBannerContent.path.length > 0) {
                DynamicContentScreen(subscribeBannerContent)
            } else {
                NoContentEvent
            }
        return next(
            state.copy(
                navigation = consumable(openEventFor(scr))
            )
        )
    }

}
