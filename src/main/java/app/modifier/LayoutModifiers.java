/*
 * Creates graphics layer modifiers from an alpha source, a shape and a clip flag. createDefault
 * first replaces arguments with defaults chosen by bits of its mask, then delegates to create.
 */
package app.modifier;

import app.resolve.Bias;
import app.resolve.OptionSource;
import app.resolve.OptionSourceFactory;
import app.resolve.Ratio;
import app.shape.Shape;
import app.shape.ShapeDefaults;

public abstract class LayoutModifiers {
    private static final float unitFloat = Ratio.of(1.0f);
    private static final OptionSource unitModifier = OptionSourceFactory.of(Bias.of(unitFloat));

    /**
     * Bit 1 replaces alpha with the unit modifier, bit 2 replaces the shape with
     * ShapeDefaults.defaultShape, and bit 4 forces clip to false. For example, mask 3 keeps only
     * the caller's clip value.
     */
    public static Modifier createDefault(OptionSource alpha, Shape shape, boolean clip, int flag, Object o) {
        if ((flag & 1) != 0) {
            alpha = unitModifier;
        }
        if ((flag & 2) != 0) {
            shape = ShapeDefaults.defaultShape; // references default shape object
        }
        if ((flag & 4) != 0) {
            clip = false;
        }
        return create(alpha, shape, clip);
    }

    public static final OptionSource getUnitModifier() {
        return unitModifier;
    }

    public static final Modifier create(OptionSource alpha, Shape shape, boolean clip) {
        return new GraphicsLayerModifier(alpha, shape, clip);
    }
}
