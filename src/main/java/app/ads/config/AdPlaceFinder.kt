/*
 * Looks up an ad placement by ID; invoke and getAdPlace both delegate to findAdPlace.
 */
package app.ads.config

import app.ads8.AdsManager
import com.free.ads.config.AdPlaceBean

class AdPlaceFinder(
    private val config: AdsManager
): ThunkSource<String, AdPlaceBean?> {

    private fun findAdPlace(adPlaceID: String): AdPlaceBean? {
        // Gives null if the config or its ad list is null or nothing matches, and the first match
        // on duplicate IDs.
        return config.getAdsConfig()?.ads?.find { it.adPlaceID == adPlaceID }
    }

    fun getAdPlace(s: String): AdPlaceBean? {
        return findAdPlace(s)
    }

    override fun invoke(input: String): AdPlaceBean? {
        return getAdPlace(input)
    }
}
