/*
 * Two product kinds, in-app and subscription, with a Kotlin EnumEntries list built from
 * buildValues in declaration order.
 */
package app.billing4;

public enum ProductType {
  INAPP,
  SUBS;

  private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(ProductType::buildValues);

  private static final ProductType[] buildValues() {
    return new ProductType[]{INAPP, SUBS};
  }
}
