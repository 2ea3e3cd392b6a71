/*
 * Converts Sp to Px by multiplying by font scale and then density; for example, 10 sp at fontScale
 * 1.2 and density 2 gives 24 px. Any other DpSealed throws IllegalStateException.
 */
package app.ui.units;

import app.display2.Density;

public abstract class SpKt {
    public static final Px toPx(Density density, DpSealed dpSealed) {
        if (dpSealed instanceof Sp) {
            return new Px(dpSealed.getValue() * density.getFontScale() * density.getDensity());
        }
        throw new IllegalStateException("Only Sp can convert to Px".toString());
    }

    public static final Sp toSp(Number number) {
        return new Sp(number.floatValue());
    }
}
