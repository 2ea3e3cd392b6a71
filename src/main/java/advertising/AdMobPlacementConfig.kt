/*
 * Groups ad units into full-screen, native banner and banner lists, each empty by default, and
 * decodes through AdMobConfigSerializer.
 */
package advertising

import app.admob.AdMobConfigSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AdMobConfigSerializer::class)
data class AdMobPlacementConfig(
    val fullScreenAds: List<AdUnit> = emptyList(),
    val nativeBannerAds: List<AdUnit> = emptyList(),
    val bannerAds: List<AdUnit> = emptyList()
)
