/*
 * Value-compared typed event carrying a banner placement id and overlay show style.
 */
package app.ads.screen

import app.ads.placement.Destination
import app.events2.TypedEvent

data class OldAdMobNativeBannerScreen(val adPlaceId: String, val adShowStyle: Destination.Overlay) : TypedEvent
