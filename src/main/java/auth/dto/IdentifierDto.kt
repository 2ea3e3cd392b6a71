/*
 * Sealed polymorphic base; each subclass's SerialName becomes its type discriminator.
 */
package auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.feature.auth.data.dto.IdentifierDto")
sealed class IdentifierDto
