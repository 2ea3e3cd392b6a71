/*
 * Pairs an ad unit type, serialized under the "type" key, with its identifier string.
 */
package advertising

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.feature.advertising.domain.entity.AdUnit")
data class AdUnit(
    @SerialName("type")
    val adUnitType: AdUnitType,
    val identifier: String
)
