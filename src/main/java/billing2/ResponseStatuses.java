package billing2;

import com.android.billingclient.api.BillingClient;

/**
 * Fixed outcomes reported without asking the store.
 */
public final class ResponseStatuses {
   public static final ResponseStatus TIMEOUT =
      new ResponseStatus(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");

   private ResponseStatuses() {}
}
