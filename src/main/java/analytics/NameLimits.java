/*
 * Holds the inclusive length range 1 to 40 that StringValidator enforces on event names and param
 * keys.
 */
package analytics;

import kotlin.ranges.IntRange;

public abstract class NameLimits {

  private static final IntRange NAME_LIMITS;

  static {
    NAME_LIMITS = new IntRange(1, 40);
  }

  public static final IntRange getNameLimits() {
    return NAME_LIMITS;
  }

}
