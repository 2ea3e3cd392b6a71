/*
 * Destination for a native banner screen, carrying a placement id and overlay style.
 */
package app.ads.screen

import app.ads.placement.BaseDestination
import app.ads.placement.Destination

data class AdMobNativeBannerScreen(
    val adPlaceId : String,
    val adShowStyle : Destination.Overlay
) : BaseDestination()
