/*
 * Enumerates the subscribe button designs, each of which is serialized under the snake_case name
 * given in its @SerialName annotation.
 */
package app.subscribe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.feature.menu.domain.entities.SubscribeButtonDesign")
enum class SubscribeButtonDesign {
    @SerialName("banner_free_trial_blue")
    BANNER_FREE_TRIAL_BLUE,

    @SerialName("banner_free_trial_white")
    BANNER_FREE_TRIAL_WHITE,

    @SerialName("banner_ad_free")
    BANNER_AD_FREE,

    @SerialName("button_premium_blue")
    BUTTON_PREMIUM_BLUE,

    @SerialName("button_premium_orange")
    BUTTON_PREMIUM_ORANGE,

    NONE
}
