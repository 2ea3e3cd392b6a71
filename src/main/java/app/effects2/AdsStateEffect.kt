package app.effects2

import analytics.AnalyticsEvents
import app.banner2.NativeBannerViewState
import app.banner2.updateState
import flow.state.Message2
import flow.state.Msgs
import flow.state.OneTimeEvent
import flow.state.Update

object AdsStateEffect : Message2<NativeBannerViewState> {
  // Re-emits a pending native ad event once AdMob is initialized
  private fun NativeBannerViewState.ensureAdConfig(): NativeBannerViewState =
    if (events.showNativeAd is OneTimeEvent)
      /**
       * An ad that arrived before initialization was consumed at once; wrapping its content in a
       * fresh consumer makes it deliverable now.
       */
      updateState { events ->
        events.copy(showNativeAd = OneTimeEvent((this.events.showNativeAd as OneTimeEvent).content))
      }
    else this

  /**
   * Only the first call changes state; later calls return it unchanged.
   */
  override fun invoke(state: NativeBannerViewState): Update<NativeBannerViewState> =
    Msgs.createUpdate(
      if (!state.isAdMobInitialized) state.copy(isAdMobInitialized = true).ensureAdConfig() else state
    )

  override fun toString(): String = Msgs.msgName(this)

  /** Sent when the native banner screen starts: logs the screen start event. */
  fun started(): Message2<NativeBannerViewState> = OnLogAnalyticsEventMsg(AnalyticsEvents.screenStart())

  /** Sent when the native banner screen stops: logs the screen stop event. */
  fun stopped(): Message2<NativeBannerViewState> = OnLogAnalyticsEventMsg(AnalyticsEvents.screenStop())
}
