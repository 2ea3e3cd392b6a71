/*
 * Builds graphics layers with the unit alpha and clipping on, using the given shape, or the
 * default shape when mask 3 is used.
 */
package app.modifier;

import app.shape.Shape;

public abstract class SizeModifiersKt {
    public static final Modifier sizeModifier(Shape shape) {
        return LayoutModifiers.createDefault(null, shape, true, 1, null);
    }

    public static final Modifier defaultSizeModifier() {
        return LayoutModifiers.createDefault(null, null, true, 3, null);
    }
}
