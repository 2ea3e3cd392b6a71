/*
 * Enumerates three ad types, each serialized by a snake_case name, so FULLSCREEN_AD is written as
 * "fullscreen_ad" rather than its constant name.
 */
package advertising

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Ad types. */
@Serializable
@SerialName("com.quarato.feature.advertising.domain.entity.AdType")
enum class AdType {
    @SerialName(value = "fullscreen_ad")
    FULLSCREEN_AD,

    @SerialName(value = "native_banner_ad")
    NATIVE_BANNER_AD,

    @SerialName(value = "banner_ad")
    BANNER_AD
}
