/*
 * How a pricing phase repeats: forever, a finite number of times, or not at all.
 * PricingPhaseSelector tests for INFINITE_RECURRING to tell the ongoing price apart from other
 * phases.
 */
package app.billing4;

public enum RecurrenceMode {
  INFINITE_RECURRING,
  FINITE_RECURRING,
  NON_RECURRING;

  private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(RecurrenceMode::buildValues);

  private static final RecurrenceMode[] buildValues() {
    return new RecurrenceMode[]{INFINITE_RECURRING, FINITE_RECURRING, NON_RECURRING};
  }
}
