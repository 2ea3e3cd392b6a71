/*
 * Immutable product built through ProductBuilder, which holds the type until build copies it into
 * a new Product. Because build rejects a missing type, every Product it returns has a non-null
 * type.
 */
package billing2;

public final class Product {
   private final String type;

   private Product(Product.ProductBuilder builder) {
      this.type = builder.type;
   }

   public static Product.ProductBuilder builder() {
      return new Product.ProductBuilder();
   }

   public final String getType() {
      return this.type;
   }

   public static class ProductBuilder {
      private String type;

      private ProductBuilder() {
      }

      public Product build() {
         // Fails at build time rather than producing a Product whose getType returns null.
         if (this.type == null) {
            throw new IllegalArgumentException("Product type must be set");
         } else {
            return new Product(this);
         }
      }

      public Product.ProductBuilder setType(String type) {
         this.type = type;
         return this;
      }
   }
}
