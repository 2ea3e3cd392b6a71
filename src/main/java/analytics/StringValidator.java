/*
 * Returns the name unchanged when its length is within the inclusive 1–40 NameLimits range, and
 * otherwise throws IllegalArgumentException. For example, "screen_start" (12 chars) passes, and a
 * 41-char name fails.
 */
package analytics;

import kotlin.ranges.IntProgression;

public abstract class StringValidator {

  public static final String validateName(String str) {
    IntProgression nameLimits = NameLimits.getNameLimits();
    int first = nameLimits.getFirst();
    int last = nameLimits.getLast();
    int length = str.length();
    if (!(first <= length && length <= last)) {
      throw new IllegalArgumentException(("Invalid value \"" + str + "\". Length should be in " + NameLimits.getNameLimits()).toString());
    }
    return str;
  }

}
