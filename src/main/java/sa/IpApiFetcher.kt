/*
 * Fetches IP data with one GET to the URL from AppSettings.getIpApiUrl and decodes the response
 * body into IpApiDataDto. The request runs through runCatchingSuspend on the injected dispatcher,
 * Dispatchers.IO unless replaced, and the outcome comes back as a Result.
 */
package sa

import app.base3.AppSettings
import app.result.runCatchingSuspend
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import ipdata.IpApiDataDto
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class IpApiFetcher(
    private val client: HttpClient,
    private val dispatcher: CoroutineContext = Dispatchers.IO
) : IpFetcher {

    override suspend fun fetch(): Result<IpApiDataDto> =
        runCatchingSuspend(dispatcher) {
            val builder = HttpRequestBuilder()
            builder.url(AppSettings.getIpApiUrl())
            builder.method = HttpMethod.Get
            HttpStatement(builder, client).execute().call.body<IpApiDataDto>()
        }

}
