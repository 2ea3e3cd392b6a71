/*
 * Lists four ad unit types, each serialized as a short code, so Interstitial is written as "int".
 */
package advertising

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.feature.advertising.domain.entity.AdUnitType")
enum class AdUnitType {
    @SerialName("int") Interstitial,
    @SerialName("adv_nav") AdvancedNav,
    @SerialName("ban") Banner,
    @SerialName("adv_nav_banner") AdvancedNavBanner
}
