package app.billing4;

public enum RecurrenceMode {
  INFINITE_RECURRING,
  FINITE_RECURRING,
  NON_RECURRING;

  private static final nu.a_2 entries = nu.b_2.a(RecurrenceMode::buildValues);

  /**
   * buildValues must list every constant, in declaration order.
   */
  private static final RecurrenceMode[] buildValues() {
    return new RecurrenceMode[]{INFINITE_RECURRING, FINITE_RECURRING, NON_RECURRING};
  }
}
