/*
 * Identifier variant tagged "purchase", carrying a subscription id and token.
 */
package auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("purchase")
class PurchaseIdentifierDto(
    val subscriptionId: String,
    val token: String,
) : IdentifierDto()
