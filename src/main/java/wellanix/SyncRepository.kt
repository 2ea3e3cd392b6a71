/*
 * Refreshes subscriptions and mirrors the result into PremiumChecker. After a successful fetch, it
 * reads the first emitted purchase list and stores that list's first purchase, or clears the
 * stored state when the list is empty.
 */
package wellanix

import app.billing4.Purchase as Purchase2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.iap.PremiumChecker
import rg.SubscriptionFetcher
import rg.SubscriptionFlowFactory
import app.exec.Executable

class SyncRepository(
    private val flowProvider: SubscriptionFlowFactory,
    private val fetcher: SubscriptionFetcher,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : Executable {

    override suspend fun execute(): Result<Unit> {
        // onFailure is inline, so its return exits execute itself, and a failed fetch leaves
        // PremiumChecker untouched.
        fetcher.fetch()
            .onFailure { return Result.failure(it) }
        // Waits for the first list that the flow emits after the fetch.
        storeSubscriptions(flowProvider().first())
        return Result.success(Unit)
    }

    private suspend fun storeSubscriptions(purchases: List<Purchase2>) {
        // Runs on dispatcher, which defaults to Dispatchers.IO, and when there are several
        // purchases only the first is stored.
        withContext(dispatcher) {
            if (purchases.isNotEmpty()) {
                PremiumChecker.storePurchase(purchases.first())
            } else {
                PremiumChecker.clear()
            }
        }
    }
}
