/*
 * Holds the inclusive length range 1 to 32 that KeyValidator enforces on keys.
 */
package analytics;

import kotlin.ranges.IntRange;

public abstract class KeyLimits {

  private static final IntRange KEY_LIMITS;

  static {
    KEY_LIMITS = new IntRange(1, 32);
  }

  public static final IntRange getKeyLimits() {
    return KEY_LIMITS;
  }

}
