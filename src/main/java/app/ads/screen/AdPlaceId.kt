package app.ads.screen

import app.ads.placement.BaseDestination

/**
 * The banner screen of one ad place; [value] is the ad place id.
 */
data class AdPlaceId(val value: String) : BaseDestination()
