/*
 * Holds three fixed integer color ids, for text, background and accent, set in the static block.
 */
package app.styles;

public abstract class ColorIds {
    public static final int colorText;

    public static final int colorBackground;

    public static final int colorAccent;

    static {
        colorBackground = 2131100552;
        colorAccent = 2131100554;
        colorText = 2131100555;
    }
}
