package app.network;

import android.net.NetworkRequest;

import collections.Collections2;

import java.util.List;

import time.Constants;
import time.Duration;
import time.TimeUnit2;

public abstract class NetworkUtilsKt {
   /**
    * Each value goes as-is to addTransportType; the request then matches a network with any of
    * these transports.
    */
   private static final List TRANSPORT_TYPES = Collections2.listOf(new Integer[]{1, 0, 3, 2});
   private static final long TIMEOUT_MILLIS;

   static {
      Constants.Companion companion = Constants.Companion;
      // A one-second timeout.
      TIMEOUT_MILLIS = Duration.toDuration(1, TimeUnit2.SECONDS);
   }

   /**
    * Builds a new request on each call.
    */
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
    * Hands out the shared list instance itself.
    */
   public static final List getTransportTypes() {
      return TRANSPORT_TYPES;
   }
}
