/*
 * Pairs app data with an identifier serialized polymorphically under its subtype tag.
 */
package auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.feature.auth.data.dto.TokenDataDto")
class TokenDataDto(
    val app: AppDataDto,
    val identifier: IdentifierDto,
)
