/*
 * Builds a flow that emits one OnNeedToShowNativeAdsMsg and then completes. The message combines
 * four values: the subscription banner's content and position from the repository, the result of
 * the AdMobTimer, and the first value from the Logger2 settings flow. These values are read one
 * after another in a fixed order. Each createFlow call builds a new flow, so every collection
 * repeats all the reads.
 */
package app.flows

import admob.AdMobTimer
import app.content.FlowSource
import app.feature.FlowRepository
import app.feature.refresh
import app.messages.OnNeedToShowNativeAdsMsg
import app.semantics.flow.firstOf
import app.subscription.banner.BannerPosition
import app.subscription.banner.SubscriptionBannerConfig
import app.subscription.banner.SubscriptionBannerKey
import flow.state.Action
import flow.state.FlowProvider
import flow.state.Msgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import user.Logger2

object RefreshFlowProvider : FlowCommand {
  override fun toString(): String = Msgs.commandName(this)

  class Provider(
    private val store: FlowSource,
    private val syncer: FlowRepository,
    private val timer: AdMobTimer,
    private val settings: Logger2,
  ) : FlowProvider<Action> {

    // action must be the RefreshFlowProvider object, or the cast throws ClassCastException.
    override fun createFlow(action: Action): Flow<OnNeedToShowNativeAdsMsg> =
      buildFlow(action as RefreshFlowProvider)

    // Falls back to the default country with a bottom banner when no config is available.
    private suspend fun fetchData() = syncer.refresh(
      key = SubscriptionBannerKey,
      block = { config: SubscriptionBannerConfig ->
        Pair(
          config.mainContent,
          config.mainPosition.firstOf(store) ?: BannerPosition.BOTTOM,
        )
      },
      fallback = {
        defaultCountry() to BannerPosition.BOTTOM
      },
    )

    fun buildFlow(command: RefreshFlowProvider) = flow {
      // The pair comes either from the remote config, with BOTTOM used when no position resolves,
      // or from the fallback of defaultCountry() and BOTTOM.
      val (countryCode, bannerPosition) = fetchData()
      val isSmallAdClicked = timer()
      // Suspends until the settings flow produces its first value and takes only that value.
      val isVipUser = settings.invoke().first()

      val msg = OnNeedToShowNativeAdsMsg(
        smallAdClicked = isSmallAdClicked,
        isVipUser = isVipUser,
        countryCode = countryCode,
        bannerPosition = bannerPosition,
      )

      emit(msg)
      // The flow completes after this one emission, so a collector receives exactly one message.
      return@flow
    }
  }
}
