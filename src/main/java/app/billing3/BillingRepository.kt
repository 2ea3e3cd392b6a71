/*
 * Wraps a Play Billing client so callers can load product details and purchases, acknowledge
 * purchases, run the purchase flow and observe the results as flows. All results live in one
 * MutableStateFlow map keyed by product type. The copy-on-write helpers below replace that map on
 * every write, so observers always get a new map. The loading paths and the purchase flow take the
 * mutex, connect through ensureConnected, then query the client on the IO dispatcher and write
 * into the map. The IfNecessary variants read the current map first and forward only the products
 * or types whose cache entry is missing or expired. purchase suspends until the completion
 * listener resumes its continuation, then records the new purchases, queries that type again and
 * refreshes its details.
 */
package app.billing3

import android.app.Activity
import android.content.Context
import app.billing4.AcknowledgePurchaseException
import app.billing4.BillingSetupException
import app.billing4.ProductDetailsException
import app.billing4.QueryPurchasesException
import app.cache.CacheEntry
import app.cache.CacheExpiryKt
import app.extensions.BillingResults
import app.extensions.ProductParamsUtils
import app.factories.ProductFactory
import app.factories.from
import logging.AppLog
import app.provider.ClientProvider
import app.result.rethrowCancellation
import app.result.mapCatching
import kotlinx.datetime.Instant
import billing.BillingState
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The default client factory registers purchaseCompletionListener as the purchases listener. That
 * makes it the same object that purchase() hands its continuation to, so a custom factory has to
 * keep that link for purchase() to ever resume.
 */
class BillingRepository(
    context: Context,
    private val contextProvider: ClientProvider,
    private val purchaseCompletionListener: PurchaseCompletionListener = PurchaseCompletionListener(),
    clientFactory: () -> BillingClient = {
        BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(purchaseCompletionListener)
            .build()
    },
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    // Maps a product type to its ProductState, which holds a list of timestamped product details
    // and one timestamped purchase list. Writers go through update with the copying helpers, so an
    // earlier snapshot is never mutated.
    private val stateFlow: MutableStateFlow<Map<String, ProductState>> = MutableStateFlow(mapOf())
    // The client is built only on the first getClient call, not when the repository is
    // constructed.
    private val lazyClient: Lazy<BillingClient> = lazy { clientFactory() }
    // Serialises connection, queries and the purchase flow. Mutex is not reentrant, so code
    // holding it must not call another method that locks it. acknowledgePurchasesIfNecessary and
    // purchase make their follow-up calls only after the lock is released.
    private val mutex: Mutex = Mutex()
    // How long loaded details and purchases count as fresh, as BillingConfig holds it.
    private val cacheMaxAge: Long = BillingConfig.getTimeout()

    // Merges fresh product details into a type's cached list, despite the name. An entry whose
    // productId appears in the new list is dropped, then every new item is appended with timestamp
    // now. Example: old [A@t0, B@t0] and new [B, C] at t1 give [A@t0, B@t1, C@t1].
    private fun List<CacheEntry<ProductDetails>>.mergePurchases(
        newProductList: List<ProductDetails>,
        now: Instant,
    ): MutableList<CacheEntry<ProductDetails>> {
        val result: MutableList<CacheEntry<ProductDetails>> = this.toMutableList()
        result.removeAll { entry: CacheEntry<ProductDetails> ->
            newProductList.any { productDetails: ProductDetails ->
                productDetails.productId == entry.data.productId
            }
        }
        newProductList.forEach { productDetails: ProductDetails ->
            result.add(CacheEntry.create(productDetails, now))
        }
        return result
    }

    // Replaces the whole purchase entry of one type with the given list, stamped with now. The
    // other types are copied unchanged.
    private fun Map<String, ProductState>.putPurchases(
        productType: String,
        purchases: List<Purchase>,
        now: Instant = contextProvider.invoke() as Instant,
    ): Map<String, ProductState> {
        val result: MutableMap<String, ProductState> = this.toMutableMap()
        // A type seen for the first time starts from a default ProductState.
        val oldState: ProductState = result[productType] ?: ProductState()
        result[productType] = oldState.copy(
            purchases = CacheEntry.create(purchases, now),
        )
        return result
    }

    // Buckets the fetched details by their own productType and merges each bucket into that type's
    // cached list. Example: details [A(inapp), S(subs)] update both the inapp and the subs states,
    // and any other type is left as it was.
    private fun Map<String, ProductState>.groupPurchasesByProduct(
        productDetails: List<ProductDetails>,
        now: Instant = contextProvider.invoke() as Instant,
    ): Map<String, ProductState> {
        val result: MutableMap<String, ProductState> = this.toMutableMap()
        val grouped: MutableMap<String, MutableList<ProductDetails>> = mutableMapOf()
        for (item in productDetails) {
            val productType: String = item.productType
            grouped.getOrPut(productType) { mutableListOf() }.add(item)
        }
        for ((productType: String, newProductList: List<ProductDetails>) in grouped) {
            val oldState: ProductState = result[productType] ?: ProductState()
            result[productType] = oldState.copy(
                productDetails = oldState.productDetails.mergePurchases(newProductList, now),
            )
        }
        return result
    }

    // Acknowledges a single token on the IO dispatcher. OK and DEVELOPER_ERROR both count as
    // success. Any other response code becomes an AcknowledgePurchaseException, and an exception
    // thrown by the client call is caught by runCatching.
    private suspend fun acknowledgePurchase(
        purchaseToken: String,
    ): Result<Unit> = withContext(ioDispatcher) {
        val params: AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        runCatching { getClient().acknowledgePurchase(params) }
            .rethrowCancellation()
            .map { billingResult: BillingResult ->
                AppLog.log(
                    "onAcknowledgePurchaseResponse() called with: billingResult = %s",
                    BillingResults.describe(billingResult),
                )
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK,
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> Result.success(Unit)
                    else -> Result.failure(AcknowledgePurchaseException.from(billingResult))
                }
            }
            .mapCatching()
    }

    // Acknowledges the tokens one after another in order, and every token is tried even after a
    // failure. The first failure is kept, otherwise the last success. Example: results [ok, fail1,
    // fail2] return fail1. If the connection fails, no token is sent and that failure is returned.
    private suspend fun acknowledgePurchases(
        vararg purchaseTokens: String,
    ): Result<Unit> {
        require(purchaseTokens.isNotEmpty()) { "Please specify at least one purchase token" }
        AppLog.log(
            "acknowledgePurchases() called with: purchaseTokens = %s",
            purchaseTokens,
        )
        return mutex.withLock {
            ensureConnected().map {
                var result: Result<Unit> = Result.success(Unit)
                purchaseTokens.asFlow()
                    .map { purchaseToken: String -> acknowledgePurchase(purchaseToken) }
                    // keeps the first failure, otherwise the latest result
                    .collect { acknowledgeResult: Result<Unit> ->
                        result = result.takeIf { it.isFailure } ?: acknowledgeResult
                    }
                result
            }.mapCatching()
        }
    }

    // Takes a snapshot of the map and gathers the tokens of purchases in the given types that are
    // PURCHASED and not yet acknowledged. Types with no state are skipped. With no such token it
    // returns success without connecting.
    suspend fun acknowledgePurchasesIfNecessary(
        vararg productTypes: String,
    ): Result<Unit> {
        require(productTypes.isNotEmpty()) { "Please specify at least one product type" }
        AppLog.log("acknowledgePurchasesIfNecessary() called with: productTypes = ${productTypes.toList()}")
        val stateMap: Map<String, ProductState> = stateFlow.first()
        val purchaseTokens: Array<String> = productTypes.asSequence()
            .mapNotNull { productType: String ->
                stateMap[productType]
                    ?.purchases
                    ?.data
            }
            .flatMap { purchases: List<Purchase> -> purchases }
            .filter { purchase: Purchase ->
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            .filterNot { purchase: Purchase -> purchase.isAcknowledged }
            .map { purchase: Purchase -> purchase.purchaseToken }
            .toList()
            .toTypedArray()
            .takeIf { it.isNotEmpty() }
            ?: return Result.success(Unit)
        // After a successful acknowledgement, purchases for all the given types are loaded again
        // so the cached isAcknowledged flags match the client. This runs after
        // acknowledgePurchases has released the mutex.
        return acknowledgePurchases(*purchaseTokens)
            .map { loadPurchases(*productTypes) }
            .mapCatching()
    }

    // Puts the new purchases in front of the cached ones. Only data is replaced in the copy, so
    // the entry keeps its old timestamp and its expiry does not move.
    private fun Map<String, ProductState>.addPurchases(
        productType: String,
        purchases: List<Purchase>,
    ): Map<String, ProductState> {
        val result: MutableMap<String, ProductState> = this.toMutableMap()
        val oldState: ProductState = result[productType] ?: ProductState()
        result[productType] = oldState.copy(
            purchases = oldState.purchases.copy(data = purchases + oldState.purchases.data),
        )
        return result
    }

    // Resumes at once when the client is ready. Otherwise it starts a connection and resumes with
    // the setup result, turning a non-OK result into a BillingSetupException. A disconnect is only
    // logged, and the coroutine stays suspended until setup reports back or the caller is
    // cancelled.
    private suspend fun ensureConnected(): Result<Unit> =
        suspendCancellableCoroutine { continuation: CancellableContinuation<Result<Unit>> ->
            if (getClient().isReady) {
                continuation.resume(Result.success(Unit))
            } else {
                getClient().startConnection(
                    object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            AppLog.log(
                                "onBillingSetupFinished() called with: billingResult = %s",
                                BillingResults.describe(billingResult),
                            )
                            // Setup may report more than once, and resuming an already completed
                            // continuation would throw, so later calls are ignored.
                            if (continuation.isCompleted) return
                            val result: Result<Unit> = if (BillingResults.isOk(billingResult)) {
                                Result.success(Unit)
                            } else {
                                Result.failure(BillingSetupException.from(billingResult))
                            }
                            continuation.resume(result)
                        }

                        override fun onBillingServiceDisconnected() {
                            AppLog.log("onBillingServiceDisconnected() called")
                        }
                    },
                )
            }
        }

    // Turns each map emission into a BillingState for the given types. mapLatest drops a mapping
    // still running when a newer map arrives, and distinctUntilChanged skips states equal to the
    // previous one.
    fun observePurchases(vararg productTypes: String): Flow<BillingState> {
        return stateFlow
            .mapLatest { stateMap: Map<String, ProductState> ->
                stateMap.queryPurchasesFromMap(productTypes)
            }
            .distinctUntilChanged()
    }

    // Concatenates details and purchases in the order the types are passed. A type with no state
    // adds nothing, and a type passed twice is added twice.
    private fun Map<String, ProductState>.queryPurchasesFromMap(
        productTypes: Array<out String>,
    ): BillingState {
        val productDetailsList: MutableList<ProductDetails> = mutableListOf()
        val purchasesList: MutableList<Purchase> = mutableListOf()
        for (productType: String in productTypes) {
            val state: ProductState? = this[productType]
            if (state == null) continue
            state.productDetails.map { entry: CacheEntry<ProductDetails> ->
                entry.data
            }.let(productDetailsList::addAll)
            state.purchases.data.let(purchasesList::addAll)
        }
        return BillingState(
            products = productDetailsList,
            purchases = purchasesList,
        )
    }

    // Queries details on the IO dispatcher. On OK a null details list becomes an empty list, and
    // any other response code becomes a ProductDetailsException.
    private suspend fun fetchProductDetails(
        queryProductParams: List<QueryProductDetailsParams.Product>,
    ): Result<List<ProductDetails>> = withContext(ioDispatcher) {
        val params: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(queryProductParams)
            .build()
        runCatching { getClient().queryProductDetails(params) }
            .rethrowCancellation()
            .map { results ->
                val billingResult: BillingResult = results.billingResult
                val productDetailsList: List<ProductDetails>? = results.productDetailsList
                AppLog.log(
                    "onLoadProductDetailsResponse() called with: billingResult = %s; productDetailsList = %s",
                    BillingResults.describe(billingResult),
                    productDetailsList,
                )
                if (BillingResults.isOk(billingResult)) {
                    Result.success(productDetailsList ?: emptyList())
                } else {
                    Result.failure(ProductDetailsException.from(billingResult))
                }
            }
            .mapCatching()
    }

    // Under the lock it connects, fetches the details and merges them into the map. If either the
    // connection or the query fails, the map is left untouched and the failure is returned.
    suspend fun loadProductDetails(
        vararg queryProductParams: QueryProductDetailsParams.Product,
    ): Result<Unit> {
        require(queryProductParams.isNotEmpty()) { "Please specify at least one query parameter" }
        AppLog.log(
            "loadProductDetails() called with: queryProductParams = " +
                queryProductParams.map { params -> ProductParamsUtils.describe(params) },
        )
        return mutex.withLock {
            ensureConnected().map {
                fetchProductDetails(queryProductParams.toList())
                    .onSuccess { productDetailsList: List<ProductDetails> ->
                        stateFlow.update { stateMap -> stateMap.groupPurchasesByProduct(productDetailsList) }
                    }
                    .map { }
            }.mapCatching()
        }
    }

    // Keeps a parameter when its product type has no cached entry with that product id, or that
    // entry has expired.
    suspend fun loadProductDetailsIfNecessary(
        vararg queryProductParams: QueryProductDetailsParams.Product,
    ): Result<Unit> {
        require(queryProductParams.isNotEmpty()) { "Please specify at least one query parameter" }
        AppLog.log(
            "loadProductDetailsIfNecessary() called with: queryProductParams = " +
                queryProductParams.map { params -> ProductParamsUtils.describe(params) },
        )
        val stateMap: Map<String, ProductState> = stateFlow.first()
        val filteredParams: List<QueryProductDetailsParams.Product> =
            queryProductParams.filter { params: QueryProductDetailsParams.Product ->
                val currentState: ProductState? = stateMap[ProductParamsUtils.productType(params)]
                val found: CacheEntry<ProductDetails>? =
                    currentState?.productDetails?.firstOrNull { entry: CacheEntry<ProductDetails> ->
                        entry.data.productId == ProductParamsUtils.productId(params)
                    }
                // No entry gives null != false, which is true, so the parameter is kept. A fresh
                // entry gives !true, which is false, so it is dropped. An expired entry gives
                // !false, which is true, so it is kept.
                found?.let { CacheExpiryKt.isNotExpired(it, cacheMaxAge, contextProvider) }?.not() != false
            }
        if (filteredParams.isEmpty()) return Result.success(Unit)
        return loadProductDetails(*filteredParams.toTypedArray())
    }

    // On OK the fetched list replaces that type's purchases wholesale with a new timestamp. A
    // failure leaves the map unchanged.
    private suspend fun queryPurchases(
        productType: String,
    ): Result<Unit> = withContext(ioDispatcher) {
        val productParams: QueryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
        runCatching { getClient().queryPurchasesAsync(productParams) }
            .rethrowCancellation()
            .map { results ->
                val billingResult: BillingResult = results.billingResult
                val purchasesList: List<Purchase> = results.purchasesList
                AppLog.log(
                    "onQueryPurchasesAsyncResult() called with: billingResult = %s; purchasesList = %s",
                    BillingResults.describe(billingResult),
                    purchasesList,
                )
                if (BillingResults.isOk(billingResult)) {
                    Result.success(purchasesList)
                } else {
                    Result.failure(QueryPurchasesException.from(billingResult))
                }
            }
            .mapCatching()
            .onSuccess { purchases: List<Purchase> ->
                stateFlow.update { stateMap -> stateMap.putPurchases(productType, purchases) }
            }
            .map { }
    }

    // Queries the types one after another in the order given. transformWhile emits each result and
    // stops after the first failure, and last() returns that failure or the final success.
    // Example: [inapp ok, subs fail, other] never queries other and returns the subs failure,
    // while the inapp purchases stay written.
    suspend fun loadPurchases(
        vararg productTypes: String,
    ): Result<Unit> {
        require(productTypes.isNotEmpty()) { "Please specify at least one product type" }
        AppLog.log("loadPurchases() called with: productTypes = ${productTypes.toList()}")
        return mutex.withLock {
            ensureConnected().map {
                productTypes.asFlow()
                    .map { productType: String -> queryPurchases(productType) }
                    // stops after the first failed query
                    .transformWhile { result: Result<Unit> ->
                        emit(result)
                        result.isSuccess
                    }
                    .last()
            }.mapCatching()
        }
    }

    // Uses the same expiry rule as loadProductDetailsIfNecessary, applied to each type's purchase
    // entry.
    suspend fun loadPurchasesIfNecessary(
        vararg productTypes: String,
    ): Result<Unit> {
        require(productTypes.isNotEmpty()) { "Please specify at least one product type" }
        AppLog.log("loadPurchasesIfNecessary() called with: productTypes = ${productTypes.toList()}")
        val stateMap: Map<String, ProductState> = stateFlow.first()
        val filteredTypes: List<String> =
            productTypes.asList().filter { productType: String ->
                val purchases: CacheEntry<List<Purchase>>? = stateMap[productType]?.purchases
                purchases?.let { CacheExpiryKt.isNotExpired(it, cacheMaxAge, contextProvider) }?.not() != false
            }
        if (filteredTypes.isEmpty()) return Result.success(Unit)
        return loadPurchases(*filteredTypes.toTypedArray())
    }

    // Holds the lock for the whole billing flow, so no load runs while the purchase screen is
    // open.
    suspend fun purchase(
        params: BillingFlowParams,
        productType: String,
        activity: Activity,
    ): Result<Unit> {
        AppLog.log("purchase() called with: $params")
        return mutex.withLock {
            ensureConnected()
            // The flow is launched on the main dispatcher. The continuation is handed to the
            // listener before launching, so the listener already holds it when the client reports
            // the result.
            withContext(mainDispatcher) {
                suspendCancellableCoroutine { continuation: CancellableContinuation<Result<List<Purchase>>> ->
                    purchaseCompletionListener.setContinuation(continuation)
                    getClient().launchBillingFlow(activity, params)
                }
            }
        }
            .onSuccess { purchases: List<Purchase> ->
                stateFlow.update { stateMap -> stateMap.addPurchases(productType, purchases) }
            }
            .map { queryPurchases(productType) }
            .mapCatching()
            .onSuccess {
                // A failed details refresh is only logged and does not change the result purchase
                // returns.
                refreshProductDetails(productType).onFailure { error: Throwable -> AppLog.error(error) }
            }
    }

    // Rebuilds query parameters from the product ids already cached for this type and reloads them
    // all. With nothing cached it returns success without touching the client.
    private suspend fun refreshProductDetails(
        productType: String,
    ): Result<Unit> {
        val productDetails: List<CacheEntry<ProductDetails>>? =
            stateFlow.first()[productType]?.productDetails?.takeIf { it.isNotEmpty() }
        if (productDetails != null) {
            return loadProductDetails(
                *productDetails.map { entry: CacheEntry<ProductDetails> ->
                    ProductFactory.create(entry.data.productId, entry.data.productType)
                }.toTypedArray(),
            )
        }
        return Result.success(Unit)
    }

    private fun getClient(): BillingClient = lazyClient.value
}
