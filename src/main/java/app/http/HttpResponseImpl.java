/*
 * Immutable response built from a client call plus its HttpResponseData: the constructor copies
 * the context, status, version, timestamps and headers once and turns the body into a channel, so
 * getContent always yields a channel. Each getter then returns its stored field without further
 * work.
 */
package app.http;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.client.call.HttpClientCall;
import kotlin.coroutines.CoroutineContext;
import io.ktor.util.date.GMTDate;
import io.ktor.client.request.HttpResponseData;
import io.ktor.http.Headers;
import io.ktor.http.HttpProtocolVersion;
import io.ktor.http.HttpStatusCode;

public final class HttpResponseImpl extends HttpResponseBase {
   private final HttpClientCall call;
   private final CoroutineContext coroutineContext;
   private final HttpStatusCode status;
   private final HttpProtocolVersion version;
   private final GMTDate requestTime;
   private final GMTDate responseTime;
   private final ByteReadChannel content;
   private final Headers headers;

   public HttpResponseImpl(HttpClientCall call, HttpResponseData data) {
      super();
      this.call = call;
      // The call context of the data becomes this response's coroutine context, so
      // getCoroutineContext reports exactly what the data carried.
      this.coroutineContext = data.getCallContext();
      this.status = data.getStatusCode();
      this.version = data.getVersion();
      this.requestTime = data.getRequestTime();
      this.responseTime = data.getResponseTime();
      Object body = data.getBody();
      ByteReadChannel channel;
      // Only a body that already is a ByteReadChannel is kept as is; a null body fails instanceof
      // and takes the else branch as well.
      if (body instanceof ByteReadChannel) {
         channel = (ByteReadChannel)body;
      } else {
         channel = null;
      }

      // Bodies that are not a channel are exposed as an empty channel
      if (channel == null) {
         channel = ByteReadChannel.Companion.getEmpty();
      }

      // content is assigned after the fallback, so it is set exactly once and holds a channel in
      // every case.
      this.content = channel;
      this.headers = data.getHeaders();
   }

   @Override
   public Headers getHeaders() {
      return this.headers;
   }

   @Override
   public ByteReadChannel getContent() {
      return this.content;
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.coroutineContext;
   }

   @Override
   public GMTDate getRequestTime() {
      return this.requestTime;
   }

   @Override
   public GMTDate getResponseTime() {
      return this.responseTime;
   }

   @Override
   public HttpStatusCode getStatus() {
      return this.status;
   }

   @Override
   public HttpProtocolVersion getVersion() {
      return this.version;
   }

   @Override
   public HttpClientCall getCall() {
      return this.call;
   }
}
