/*
 * Converts any DpBase length to float pixels according to its concrete kind, and toPixels rounds
 * that to an int.
 */
package app.ui.units;

import app.display2.Density;
import kotlin.NoWhenBranchMatchedException;
import kotlin.math.MathKt;

public abstract class LengthConversionsKt {
    public static final Px toPx(Density density, DpBase dpBase) {
        Px dpToPx;
        if (dpBase instanceof Dp) {
            dpToPx = DpKt.toPx(density, (Dp) dpBase);
        } else if (dpBase instanceof Px) {
            dpToPx = (Px) dpBase;
        } else {
            // Any other DpBase subtype ends in NoWhenBranchMatchedException.
            if (!(dpBase instanceof Sp)) {
                throw new NoWhenBranchMatchedException();
            }
            dpToPx = SpKt.toPx(density, (DpSealed) dpBase);
        }
        return dpToPx;
    }

    public static final int toPixels(Density density, DpBase dpBase) {
        // roundToInt rounds ties upward, so 12.5 px becomes 13, and a NaN value throws instead of
        // returning.
        return MathKt.roundToInt(toPx(density, dpBase).getValue());
    }
}
