/*
 * Builds a graphics layer from the given alpha, with the default shape and clipping on.
 */
package app.modifier;

import app.resolve.OptionSource;

public abstract class BoxModifierKt {
    public static final Modifier wrapModifier(OptionSource alpha) {
        return LayoutModifiers.createDefault(alpha, null, true, 2, null);
    }
}
