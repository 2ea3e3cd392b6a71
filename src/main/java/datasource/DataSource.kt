package datasource

import app.billing4.Purchase

/**
 * The auth token text: for a purchase (its subscription and token) or, with no purchase, for the
 * app alone.
 */
interface DataSource {
    suspend fun fetchData(purchase: Purchase): String

    suspend fun fetchDefault(): String
}
