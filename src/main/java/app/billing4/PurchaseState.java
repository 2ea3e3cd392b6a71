package app.billing4;

public enum PurchaseState {
  UNSPECIFIED_STATE,
  PURCHASED,
  PENDING;

  private static final nu.a_2 entries = nu.b_2.a(PurchaseState::buildValues);

  /**
   * buildValues must list every constant, in declaration order.
   */
  private static final PurchaseState[] buildValues() {
    return new PurchaseState[]{UNSPECIFIED_STATE, PURCHASED, PENDING};
  }
}
