/*
 * Abstract HTTP response combining message headers with a coroutine scope; subclasses supply the
 * body channel, timestamps, status, protocol version and owning call.
 */
package app.http;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.client.call.HttpClientCall;
import io.ktor.util.date.GMTDate;
import kotlinx.coroutines.CoroutineScope;
import io.ktor.http.HttpMessage;
import io.ktor.http.HttpProtocolVersion;
import io.ktor.http.HttpStatusCode;

public abstract class HttpResponseBase implements HttpMessage, CoroutineScope {
   public abstract ByteReadChannel getContent();

   public abstract GMTDate getRequestTime();

   public abstract GMTDate getResponseTime();

   public abstract HttpStatusCode getStatus();

   public abstract HttpProtocolVersion getVersion();

   public abstract HttpClientCall getCall();

   @Override
   public String toString() {
      // Renders as HttpResponse[url, status], taking the URL from the request that
      // ResponseUtils.requestOf links to this response.
      return "HttpResponse[" + ResponseUtils.requestOf(this).getUrl() + ", " + this.getStatus() + "]";
   }
}
