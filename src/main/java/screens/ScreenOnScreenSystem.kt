package screens

import app.ads.placement.BaseDestination

/**
 * The full-screen native ad screen, opened for an interstitial placement: [adPlaceId] is the
 * placement, [screenId] the id of the interstitial request it stands for.
 */
data class ScreenOnScreenSystem(
    val adPlaceId: String,
    val screenId: String,
) : BaseDestination()
