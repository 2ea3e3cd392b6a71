/*
 * Serializable subscribe button setting whose design is read from "design_name" and defaults to
 * BANNER_FREE_TRIAL_BLUE when that key is missing.
 */
package app.subscribe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.feature.menu.domain.entities.SubscribeButtonConfig")
data class SubscribeButtonConfig(
    @SerialName("design_name")
    val design: SubscribeButtonDesign = SubscribeButtonDesign.BANNER_FREE_TRIAL_BLUE
)
