/*
 * Fills MainViewState's top and bottom banner slots with a subscribe banner and a native ad.
 * invoke first places the subscribe content on the side given by effectiveBannerPosition and
 * resets the other slot. It then puts the native ad into the slot from resolveBannerPosition and
 * wraps the result as an update.
 */
package app.messages

import app.ads.placement.BannerPlacement
import app.connect2.MainViewState
import app.dynamic.content.DynamicContentRef
import app.events2.Event
import app.events2.EventProvider
import app.events2.DispatchBuildersKt.createThird
import app.subscription.banner.Position as BannerPosition
import consumers.reset
import emptyevent.EmptyEvent
import flow.state.EventConsumer
import flow.state.Message2
import flow.state.OneTimeEvent
import flow.state.Update
import flow.state.createUpdate
import screen.dynamic.DynamicContentScreen

data class OnNeedToShowNativeAdsMsg(
    private val isSmallAdClicked: Boolean,
    private val isVipUser: Boolean,
    private val subscribeBannerContent: DynamicContentRef,
    private val subscribeBannerPosition: BannerPosition
) : Message2<MainViewState> {
    // The native ad goes opposite the subscribe banner; hidden for VIP users or after a small ad click.
    private fun resolveBannerPosition(): BannerPosition {
        return when {
            isVipUser || isSmallAdClicked -> BannerPosition.HIDDEN
            subscribeBannerPosition == BannerPosition.TOP -> BannerPosition.BOTTOM
            else -> BannerPosition.TOP
        }
    }

    /**
     * The elvis binds to null inside the else branch, so VIP users get HIDDEN and everyone else
     * gets the subscribe position unchanged.
     */
    private fun effectiveBannerPosition() = if (!isVipUser) subscribeBannerPosition else null ?: BannerPosition.HIDDEN

    /**
     * When the path is empty, the slot gets EmptyEvent instead of a dynamic content screen.
     */
    private fun resolveBannerContent(): Event = subscribeBannerContent.takeIf { it.path.isNotEmpty() }
            ?.let { DynamicContentScreen(it) } ?: EmptyEvent

    /**
     * Order matters because the margins step resets the slot it does not use and the padding step
     * then fills it. For example, a non-VIP user with subscribe TOP gets subscribe content on top
     * and the native ad on the bottom; if the steps were reversed, the reset would drop the ad.
     */
    override fun invoke(state: MainViewState): Update<MainViewState> = state
        .let { applyBannerMargins(it) }
        .let { applyBannerPadding(it) }
        .let { createUpdate(it) }

    private fun applyBannerPadding(state: MainViewState) = when (resolveBannerPosition()) {
        BannerPosition.TOP -> state.copy(bannerTopNavigate = OneTimeEvent(createThird(BannerPlacement.HomeBannerNative)))
        BannerPosition.BOTTOM -> state.copy(bannerBottomNavigate = OneTimeEvent(createThird(BannerPlacement.HomeBannerNative)))
        // For a non-VIP user after a small ad click, the subscribe banner stays in place and no ad
        // is added.
        BannerPosition.HIDDEN -> state
    }

    private fun applyBannerMargins(state: MainViewState) = when (effectiveBannerPosition()) {
        BannerPosition.TOP -> state.copy(
            bannerTopNavigate = state.bannerTopNavigate.withDefaultLayout(
                createThird(
                    resolveBannerContent()
                )
            ),
            bannerBottomNavigate = state.bannerBottomNavigate.reset()
        )
        BannerPosition.BOTTOM -> state.copy(
            bannerTopNavigate = state.bannerTopNavigate.reset(),
            bannerBottomNavigate = state.bannerBottomNavigate.withDefaultLayout(
                createThird(
                    resolveBannerContent()
                )
            )
        )
        BannerPosition.HIDDEN -> state.copy(
            bannerTopNavigate = state.bannerTopNavigate.reset(),
            bannerBottomNavigate = state.bannerBottomNavigate.reset()
        )
    }

    /**
     * Keeps the existing OneTimeEvent when its content equals the new provider, so re-applying an
     * unchanged banner does not replace the event. A null or differing consumer gets a new one.
     */
    private fun EventConsumer?.withDefaultLayout(value: EventProvider) =
        (this as? OneTimeEvent)?.takeIf { it.content == value } ?: OneTimeEvent(value)
}
