package app.billing2;

import app.billing4.BillingData;

import billing.BillingState;

import billing2.ProductInfo;

import collections.Collections2;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public abstract class PurchasesMapper {
   /**
    * Products and purchases are mapped separately, one output per input, in source order; an empty
    * source gives an empty list.
    */
   public static final BillingData map(BillingState billingState) {
      Iterable productDetailsList = (Iterable)billingState.getProducts();
      ArrayList mappedProducts = new ArrayList(Collections2.collectionSizeOrDefault(productDetailsList, 10));

      for(Object item : productDetailsList) {
         ProductInfo productDetails = (ProductInfo)item;
         mappedProducts.add(ProductDetailsMapper.mapProductDetails(productDetails));
      }

      Iterable purchaseList = (Iterable)billingState.getPurchases();
      ArrayList mappedPurchases = new ArrayList(Collections2.collectionSizeOrDefault(purchaseList, 10));

      for(Object item : purchaseList) {
         Purchase purchase = (Purchase)item;
         mappedPurchases.add(PurchaseMapper.mapPurchase(purchase));
      }

      return new BillingData(mappedProducts, mappedPurchases);
   }
}
