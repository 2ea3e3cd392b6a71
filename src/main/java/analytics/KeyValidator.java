/*
 * Returns the key unchanged when its length lies in the inclusive KeyLimits range, and otherwise
 * throws IllegalArgumentException naming the range. For example, "item_status" (11 chars) passes,
 * while an empty or 33-char key throws.
 */
package analytics;

import kotlin.ranges.IntProgression;

public abstract class KeyValidator {

  public static final String validateKey(String str) {
    IntProgression keyLimits = KeyLimits.getKeyLimits();
    int first = keyLimits.getFirst();
    int last = keyLimits.getLast();
    int length = str.length();
    if (!(first <= length && length <= last)) {
      throw new IllegalArgumentException(("Invalid value \"" + str + "\". Length should be in " + KeyLimits.getKeyLimits()).toString());
    }
    return str;
  }

}
