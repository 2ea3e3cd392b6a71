/*
 * Holds an inclusive range from 1 to 100, exposed through getValueLimits.
 */
package analytics;

import kotlin.ranges.IntRange;

public abstract class ValueLimits {

  private static final IntRange VALUE_LIMITS;

  static {
    VALUE_LIMITS = new IntRange(1, 100);
  }

  public static final IntRange getValueLimits() {
    return VALUE_LIMITS;
  }

}
