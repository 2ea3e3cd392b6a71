/*
 * Saves the created screen in the state and always issues LoadNativeBannerAdCmd for it; if AdMob
 * is not yet initialized, it also adds the createThird event carrying AdMobInit.
 */
package app.effects2

import app.ads.screen.AdMobNativeBannerScreen
import app.ads3.LoadNativeBannerAdCmd
import app.banner2.NativeBannerViewState
import app.banner2.updateEvents
import app.events2.DispatchBuildersKt.createThird
import app.init.AdMobInit
import flow.state.Message2
import flow.state.Msgs
import flow.state.Update

data class OnScreenCreatedMsg(val screen: AdMobNativeBannerScreen) : Message2<NativeBannerViewState> {
  /**
   * Once AdMob is initialized the state is left as is.
   */
  private fun NativeBannerViewState.ensureScreen(): NativeBannerViewState =
    if (isAdMobInitialized) this
    else updateEvents(createThird(AdMobInit))

  override fun invoke(state: NativeBannerViewState): Update<NativeBannerViewState> =
    Msgs.createSingleUpdate(
      state.copy(screen = screen)
        .ensureScreen(),
      LoadNativeBannerAdCmd(screen)
    )
}
