package ads.ironsource

import advertising.AdEvent
import ads.FlowProvider
import ads.interstitial.InterstitialAdManager
import app.ads.placement.InterstitialAdScreen
import app.banner.ShowState
import app.events2.ParametersSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class IronSourceFlowAdapter(private val adManager: InterstitialAdManager) : FlowProvider {

  override fun createFlow(ad: InterstitialAdScreen, parameters: ParametersSource): Flow<AdEvent> {
    // show() is called once, when the flow is built; the ad is shown when the returned flow is
    // collected, so each collection shows it again.
    val showFlow = adManager.show(placementName = ad.adPlaceId)
    return flow {
      showFlow.collect { event ->
        when (event) {
          ShowState.Clicked -> emit(AdEvent.Clicked(ad.screenId, ad.adPlaceId))
          ShowState.Closed -> emit(AdEvent.Dismissed(ad.screenId, ad.adPlaceId))

          is ShowState.ShowFailed,
          is ShowState.LoadFailed,
          -> emit(AdEvent.Unavailable(ad.screenId, ad.adPlaceId))

          // These states emit nothing; only Dismissed emits an Impression.
          ShowState.Displayed,
          ShowState.Expired,
          -> Unit

          ShowState.Dismissed -> emit(AdEvent.Impression(ad.screenId, ad.adPlaceId))
        }
      }
    }
  }

}
