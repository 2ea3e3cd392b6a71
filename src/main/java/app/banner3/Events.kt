package app.banner3

import flow.state.ConsumedEvent
import flow.state.EventConsumer

/**
 * Both events start consumed, so nothing fires until one is set.
 */
data class Events(
  val loadBanner: EventConsumer = ConsumedEvent.instance,
  val navigate: EventConsumer = ConsumedEvent.instance
) {
  /**
   * The event set last: requests such as the AdMob initialisation go out through navigate.
   */
  val latest: EventConsumer
    get() = navigate
}
