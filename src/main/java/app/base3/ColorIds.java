/*
 * Two fixed integer ids named for the accent and background colors.
 */
package app.base3;

// Color resource ids
public abstract class ColorIds {
  public static final int colorAccent = 2131099788;

  public static final int colorBackground = 2131099793;
}
