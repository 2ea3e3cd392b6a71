/*
 * Three purchase states: unspecified, purchased and pending. entries is a Kotlin EnumEntries list
 * built from buildValues in declaration order.
 */
package app.billing4;

public enum PurchaseState {
  UNSPECIFIED_STATE,
  PURCHASED,
  PENDING;

  private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(PurchaseState::buildValues);

  private static final PurchaseState[] buildValues() {
    return new PurchaseState[]{UNSPECIFIED_STATE, PURCHASED, PENDING};
  }
}
