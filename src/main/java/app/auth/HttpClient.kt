package app.auth

import app.billing4.Purchase
import auth.dto.IdentifierDto
import auth.dto.PurchaseIdentifierDto
import request.IdentifierFactory

/** Identifies a purchase by its product (the subscription) and its purchase token. */
class HttpClient : IdentifierFactory {
    override fun create(purchase: Purchase): IdentifierDto =
        PurchaseIdentifierDto(subscriptionId = purchase.productId, token = purchase.purchaseToken)
}
