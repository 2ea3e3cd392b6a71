/*
 * Routes a banner placement to the fragment host and decides when the caller's task runs. Overlay
 * placements submit an OldAdMobNativeBannerScreen event and run the task only after that screen's
 * first result arrives. Root placements submit an AdPlaceId event and run the task at once. Both
 * paths send their event through ResultHelper.resolveResult for the same config.
 */
package ads2

import ads.EventSink
import androidx.lifecycle.lifecycleScope
import app.ads.placement.BannerPlacement
import app.ads.placement.Destination
import app.ads.screen.AdPlaceId
import app.ads.screen.OldAdMobNativeBannerScreen
import app.events2.ParametersSource
import app.events2.DispatchBuildersKt.createThird
import fragment.host.FragmentHostConfig
import fragment.host.ResultHelper
import kotlinx.coroutines.flow.first

object ActionDispatcher : EventSink {
  /**
   * The when covers exactly the two Destination cases, and only the Overlay case defers the task.
   */
  fun dispatch(placement: BannerPlacement, config: FragmentHostConfig, task: () -> Unit) {
    when (placement.placement) {
      is Destination.Overlay -> dispatchWithTask(placement, config, task)
      is Destination.Root -> {
        dispatchOnce(placement, config)
        // The task runs right after the event is subscribed, without waiting for any result.
        task.invoke()
      }
    }
  }

  private fun dispatchOnce(placement: BannerPlacement, config: FragmentHostConfig) {
    val event = createThird(AdPlaceId(placement.adPlaceId))
    ResultHelper.resolveResult(config).subscribe(event)
  }

  private fun dispatchWithTask(
    placement: BannerPlacement,
    config: FragmentHostConfig,
    task: () -> Unit,
  ) {
    // The task runs once the banner screen has delivered its first result.
    config.owner.lifecycleScope.launchWhenCreated {
      ResultHelper.resolveResult(config).flowOf(OldAdMobNativeBannerScreen::class).first()
      task.invoke()
    }
    val event = createThird(
      OldAdMobNativeBannerScreen(
        adPlaceId = placement.adPlaceId,
        adShowStyle = placement.placement as Destination.Overlay,
      )
    )
    ResultHelper.resolveResult(config).subscribe(event)
  }

  override fun trackEvent(
    placement: BannerPlacement,
    params: ParametersSource,
    action: () -> Unit,
  ) {
    // params must be a FragmentHostConfig; any other ParametersSource makes this cast throw
    // ClassCastException.
    dispatch(placement = placement, config = params as FragmentHostConfig, task = action)
  }
}
