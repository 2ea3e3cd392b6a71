package app.handler

import fragment.host.FragmentHostConfig

/**
 * Runs the purchase that a screen event asks for, in the given host.
 */
interface PurchaseHandler<S> {
    suspend fun handlePurchase(purchase: S, host: FragmentHostConfig)
}
