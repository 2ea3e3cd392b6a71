/*
 * Wraps a Number as Dp and scales Dp to Px by density; for example, 10 dp at density 2.5 gives 25
 * px.
 */
package app.ui.units;

import app.display2.Density;

public abstract class DpKt {
    public static final Dp toDp(Number number) {
        return new Dp(number.floatValue());
    }

    public static final Px toPx(Density density, Dp dp) {
        return new Px(dp.getValue() * density.getDensity());
    }
}
