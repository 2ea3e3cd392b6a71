/*
 * Converts a Play Billing Purchase into the app's Purchase model. It copies the acknowledgement
 * flag, raw JSON, package name and token, turns the millisecond purchase time into an Instant, and
 * translates the numeric purchase state.
 */
package app.billing2;

import app.billing4.Purchase;
import app.billing4.PurchaseState;

import kotlin.collections.CollectionsKt;

import kotlinx.datetime.Instant;

public abstract class PurchaseMapper {
   public static final app.billing4.Purchase mapPurchase(com.android.billingclient.api.Purchase purchase) {
      boolean isAcknowledged = purchase.isAcknowledged();
      String originalJson = purchase.getOriginalJson();
      String packageName = purchase.getPackageName();
      // Only the first product id is kept; an empty product list yields a null sku.
      String sku = (String)CollectionsKt.firstOrNull(purchase.getProducts());
      Instant purchaseTime = Instant.Companion.fromEpochMilliseconds(purchase.getPurchaseTime());
      PurchaseState purchaseState = mapPurchaseState(purchase.getPurchaseState());
      String purchaseToken = purchase.getPurchaseToken();
      return new Purchase(isAcknowledged, originalJson, purchaseToken, packageName, sku, purchaseTime, purchaseState);
   }

   // 1 means purchased, 2 pending; any other value is unspecified
   private static final PurchaseState mapPurchaseState(int state) {
      return state != 1
         ? state != 2 ? PurchaseState.UNSPECIFIED_STATE : PurchaseState.PENDING
         : PurchaseState.PURCHASED;
   }
}
