/*
 * Holds two fixed integer drawable ids, for an icon and a logo.
 */
package app.styles;

public abstract class DrawableIds {
    public static final int drawableIcon;
    public static final int drawableLogo;

    static {
        drawableLogo = 2131231493;
        drawableIcon = 2131231494;
    }
}
