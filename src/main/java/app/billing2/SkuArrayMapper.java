/*
 * Builds the Product array for a Play Billing product-details query. It creates one entry per id,
 * all sharing the product type string that ProductTypeMapper derives from the given type.
 */
package app.billing2;

import app.billing4.ProductType;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collection;

public abstract class SkuArrayMapper {
   public static final QueryProductDetailsParams.Product[] toProductArray(String[] productIds, ProductType type) {
      String prodType = ProductTypeMapper.INSTANCE.toProductTypeString(type);
      Collection products = new ArrayList(productIds.length);

      for(String productId : productIds) {
         products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(prodType).build());
      }

      // A zero-length array argument lets toArray allocate a result of the right size; an empty id
      // array yields an empty Product array.
      return (QueryProductDetailsParams.Product[])products.toArray(new QueryProductDetailsParams.Product[0]);
   }
}
