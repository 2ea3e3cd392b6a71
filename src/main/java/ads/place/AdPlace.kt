package ads.place

import app.ads.placement.BaseDestination

/**
 * The ad place a banner screen shows, by its placement [id] (kept in the fragment arguments); as a
 * navigation destination it opens the IronSource banner screen for that place.
 */
data class AdPlace(val id: String) : BaseDestination()
