/*
 * Converts a library-level billing.BillingState into the app's BillingState. Every product is
 * mapped through ProductDetailsMapper and every purchase through PurchaseMapper, and both lists
 * keep their original order.
 */
package app.billing2;

import app.billing4.BillingState;

import com.android.billingclient.api.ProductDetails;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public abstract class PurchasesMapper {
   public static final BillingState map(billing.BillingState billingState) {
      Iterable productDetailsList = (Iterable)billingState.getProducts();
      // Capacity is the source size when it is a Collection, otherwise 10.
      ArrayList mappedProducts = new ArrayList(CollectionsKt.collectionSizeOrDefault(productDetailsList, 10));

      for(Object item : productDetailsList) {
         ProductDetails productDetails = (ProductDetails)item;
         mappedProducts.add(ProductDetailsMapper.mapProductDetails(productDetails));
      }

      Iterable purchaseList = (Iterable)billingState.getPurchases();
      ArrayList mappedPurchases = new ArrayList(CollectionsKt.collectionSizeOrDefault(purchaseList, 10));

      // Each element is cast to a Play Billing Purchase, so the source list must hold only that
      // type.
      for(Object item : purchaseList) {
         Purchase purchase = (Purchase)item;
         mappedPurchases.add(PurchaseMapper.mapPurchase(purchase));
      }

      return new BillingState(mappedProducts, mappedPurchases);
   }
}
