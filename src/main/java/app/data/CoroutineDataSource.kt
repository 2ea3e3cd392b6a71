/*
 * Fetches a string from the request client, either for a purchase, whose identifier the factory
 * builds, or for the fixed unknown identifier. Both calls switch to the default dispatcher first.
 */
package app.data

import app.billing4.Purchase
import app.device.DeviceInfoProvider
import auth.dto.IdentifierDto
import auth.dto.TokenDataDto
import auth.dto.UnknownIdentifierDto
import datasource.DataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.IdentifierFactory
import request.RequestClient

class CoroutineDataSource(
    private val factory: IdentifierFactory,
    private val client: RequestClient,
    private val tokenProvider: DeviceInfoProvider,
) : DataSource {

    override suspend fun fetchData(purchase: Purchase): String = withContext(Dispatchers.Default) {
        val packInfo = factory.create(purchase)
        requestString(packInfo)
    }

    override suspend fun fetchDefault(): String = withContext(Dispatchers.Default) {
        requestString(UnknownIdentifierDto)
    }

    /**
     * Gets a new token on each call and sends it with the identifier. A reply that is not a String
     * throws on the cast.
     */
    private suspend fun requestString(identifier: IdentifierDto): String {
        val token = tokenProvider()
        val payload = TokenDataDto(token, identifier)
        return client.send(payload) as String
    }
}
