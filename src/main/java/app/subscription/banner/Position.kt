/*
 * Banner placement whose serialized values are the lowercase strings top, bottom and hidden, under
 * a fixed serial name.
 */
package app.subscription.banner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.feature.subscription.banner.domain.entities.Position")
enum class Position {
    @SerialName("top") TOP,
    @SerialName("bottom") BOTTOM,
    @SerialName("hidden") HIDDEN
}
