package app.billing4;

public enum ProductType {
  INAPP,
  SUBS;

  private static final nu.a_2 entries = nu.b_2.a(ProductType::buildValues);

  /**
   * buildValues must list every constant, in declaration order.
   */
  private static final ProductType[] buildValues() {
    return new ProductType[]{INAPP, SUBS};
  }
}
