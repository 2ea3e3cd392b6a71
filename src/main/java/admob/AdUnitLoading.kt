@file:JvmName("AdUnitLoading")

package admob

import adfetch.AdFetcher
import advertising.AdUnit

// The forms AdMobAdLoader calls its collaborators in.

/** The AdMob unit id of this ad unit. */
internal fun AdUnit.getIdentifier(): String = identifier

/** Loads the ad of [adUnit] into the cache; success carries nothing, failure the load error. */
internal suspend fun AdFetcher.fetch(adUnit: AdUnit): Result<Unit> = loadAd(adUnit).map { }

/** The ad units to try, in order, for a placement of this source. */
@Suppress("UNCHECKED_CAST")
internal suspend fun AdUnitSource.getAdUnits(): List<AdUnit> = getAds() as List<AdUnit>
