/*
 * Builds a NetworkRequest covering four fixed transport types and exposes a one-second timeout and
 * the transport list. Each call to getNetworkRequest creates a new request from the shared list.
 */
package app.network;

import android.net.NetworkRequest;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.time.DurationKt;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;

public abstract class NetworkUtilsKt {
   /**
    * The request adds these transport types in this order; changing the list changes which
    * networks the request covers.
    */
   private static final List TRANSPORT_TYPES = CollectionsKt.listOf(new Integer[]{1, 0, 3, 2});
   private static final long TIMEOUT_MILLIS;

   static {
      Duration.Companion companion = Duration.Companion;
      // One second converted to 1000 milliseconds, returned unchanged by getTimeout.
      TIMEOUT_MILLIS = java.util.concurrent.TimeUnit.SECONDS.toMillis(1);
   }

   private static final NetworkRequest buildNetworkRequest() {
      NetworkRequest.Builder builder = new NetworkRequest.Builder();
      for (Number transportType : (List<Number>) TRANSPORT_TYPES) {
         builder.addTransportType(transportType.intValue());
      }
      return builder.build();
   }

   public static final NetworkRequest getNetworkRequest() {
      return buildNetworkRequest();
   }

   public static final long getTimeout() {
      return TIMEOUT_MILLIS;
   }

   /**
    * Returns the shared list itself, so callers see the same four values every time.
    */
   public static final List getTransportTypes() {
      return TRANSPORT_TYPES;
   }
}
