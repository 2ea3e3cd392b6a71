/*
 * Pairs a ResponseStatus with a list of items and returns both as given; the list reference is
 * stored directly, not copied.
 */
package billing2;

import java.util.List;

public final class ProductGroup {
   private final List items;
   private final ResponseStatus product;

   public ProductGroup(ResponseStatus product, List items) {
      this.items = items;
      this.product = product;
   }

   public final ResponseStatus getProduct() {
      return this.product;
   }

   public final List getItems() {
      return this.items;
   }
}
