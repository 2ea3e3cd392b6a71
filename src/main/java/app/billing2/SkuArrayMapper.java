package app.billing2;

import app.billing4.ProductType;

import billing2.ProductQuery;

import java.util.ArrayList;
import java.util.Collection;

import queries.ProductQueries;

public abstract class SkuArrayMapper {
   /**
    * Output order and length match productIds, and an empty input gives an empty array.
    */
   public static final ProductQuery.Product[] toProductArray(String[] productIds, ProductType type) {
      // The type is converted once, and every query in the array shares it.
      String prodType = ProductTypeMapper.toProductTypeString(type);
      Collection products = new ArrayList(productIds.length);

      for(String productId : productIds) {
         products.add(ProductQueries.create(productId, prodType));
      }

      return (ProductQuery.Product[])products.toArray(new ProductQuery.Product[0]);
   }
}
