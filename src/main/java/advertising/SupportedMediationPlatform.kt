/*
 * Declares the serializable set of mediation platforms, with a fixed serial name for the enum and
 * each constant.
 */
package advertising

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.feature.advertising.domain.entity.SupportedMediationPlatform")
enum class SupportedMediationPlatform {
    @SerialName("AdMob")
    AD_MOB,

    @SerialName("LegacyAdMob")
    LEGACY_AD_MOB,

    @SerialName("IronSource")
    IRON_SOURCE,
}
