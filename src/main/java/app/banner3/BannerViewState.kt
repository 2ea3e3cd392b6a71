/*
 * Immutable state of a banner screen: place, AdMob flag, ad units, events.
 */
package app.banner3

import app.ads.screen.AdPlaceId

data class BannerViewState(
  val screen: AdPlaceId = AdPlaceId(""),
  val isAdMobInitialized: Boolean = false,
  val adUnitIds: List<String> = listOf(),
  val events: Events = Events()
)
