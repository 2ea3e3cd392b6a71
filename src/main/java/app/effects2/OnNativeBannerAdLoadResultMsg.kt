/*
 * Stores a loaded native ad in the state as a one-time showNativeAd event; a null ad instead adds
 * the createFirst event built from the current screen.
 */
package app.effects2

import app.banner2.NativeBannerViewState
import app.banner2.updateEvents
import app.banner2.updateState
import app.events2.DispatchBuildersKt.createFirst
import com.google.android.gms.ads.nativead.NativeAd
import flow.state.Message2
import flow.state.Msgs
import flow.state.OneTimeEvent
import flow.state.Update

data class OnNativeBannerAdLoadResultMsg(val nativeAd: NativeAd?) : Message2<NativeBannerViewState> {
  override fun invoke(state: NativeBannerViewState): Update<NativeBannerViewState> =
    Msgs.createUpdate(
      nativeAd
        .run {
          if (null == this)
            state.updateEvents(createFirst(state.screen))
          else
            state.updateState { events ->
              events.copy(showNativeAd =
                OneTimeEvent(nativeAd).apply {
                  // Before AdMob is initialized, the event is consumed at once with an empty
                  // handler, and AdsStateEffect later wraps the same ad in a fresh event.
                  if (!state.isAdMobInitialized)
                    consume(Unit) {}
                }
              )
            }
        }
    )
}
