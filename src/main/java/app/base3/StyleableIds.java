/*
 * Constant arrays of attribute ids, plus one index into them.
 */
package app.base3;

// Attribute ids of styleable arrays
public abstract class StyleableIds {
  public static final int[] styleableAttrs = {
      2130968779,
      2130968780,
      2130968781,
      2130968782,
      2130968783,
      2130968784
      };

  public static final int styleableSingle[] = {
          2130969144
  };

  /**
   * Index 0, the first entry of either array.
   */
  public static final int defaultIndex = 0;
}
