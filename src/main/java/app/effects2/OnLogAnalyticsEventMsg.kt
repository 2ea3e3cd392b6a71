/*
 * Message that leaves the native banner state unchanged and returns it with a single ViewModelImpl
 * built from the given event.
 */
package app.effects2

import app.ads3.ViewModelImpl
import analytics.Event
import flow.state.Message2
import flow.state.Msgs
import flow.state.Update
import app.banner2.NativeBannerViewState

data class OnLogAnalyticsEventMsg(val event: Event) : Message2<NativeBannerViewState> {
  override fun invoke(state: NativeBannerViewState): Update<NativeBannerViewState> =
    Msgs.createSingleUpdate(state, ViewModelImpl(event))
}
