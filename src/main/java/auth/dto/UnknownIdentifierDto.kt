/*
 * Field-less singleton identifier variant written with the tag "unknown".
 */
package auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("unknown")
object UnknownIdentifierDto : IdentifierDto()
