/*
 * Fetches IP data with an authenticated GET to a fixed endpoint, decoding the body into
 * IpInfoSuDataDto and returning it as a Result built by runCatchingSuspend on the given
 * dispatcher.
 */
package sa

import app.result.runCatchingSuspend
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import ipdata.IpInfoSuDataDto
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class IpInfoSuFetcher(
    private val client: HttpClient,
    private val tokenProvider: suspend () -> String,
    private val dispatcher: CoroutineContext = Dispatchers.IO
) : IpFetcher {

    override suspend fun fetch(): Result<IpInfoSuDataDto> =
        runCatchingSuspend(dispatcher) {
            val builder = HttpRequestBuilder()
            builder.url("https://ip-lookup.example")
            // A new token is requested on every fetch inside the runCatchingSuspend block, so the
            // provider suspends or fails there.
            val token = tokenProvider()
            builder.header("Authorization", "Bearer $token")
            builder.method = HttpMethod.Get
            HttpStatement(builder, client).execute().call.body<IpInfoSuDataDto>()
        }
}
