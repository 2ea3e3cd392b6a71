package app.billing2;

import app.billing4.Purchase2;
import app.billing4.PurchaseState;

import collections.Collections2;

import com.android.billingclient.api.Purchase;

import time.PurchaseTime;

public abstract class PurchaseMapper {
   public static final Purchase2 mapPurchase(Purchase purchase) {
      boolean isAcknowledged = purchase.h();
      String originalJson = purchase.a();
      String packageName = purchase.b();
      // Only the first entry of the list is kept as sku.
      String sku = (String)Collections2.firstOrNull(purchase.c());
      PurchaseTime purchaseTime = PurchaseTime.Companion.of(purchase.e());
      PurchaseState purchaseState = mapPurchaseState(purchase.d());
      String purchaseToken = purchase.f();
      // The argument order differs from the order the values were read: purchaseToken comes before
      // packageName.
      return new Purchase2(isAcknowledged, originalJson, purchaseToken, packageName, sku, purchaseTime, purchaseState);
   }

   // 1 means purchased, 2 pending; any other value is unspecified
   private static final PurchaseState mapPurchaseState(int state) {
      return state != 1
         ? state != 2 ? PurchaseState.UNSPECIFIED_STATE : PurchaseState.PENDING
         : PurchaseState.PURCHASED;
   }
}
