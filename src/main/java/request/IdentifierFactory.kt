package request

import app.billing4.Purchase
import auth.dto.IdentifierDto

/** Builds the identifier an auth token names for a purchase. */
interface IdentifierFactory {
    fun create(purchase: Purchase): IdentifierDto
}
