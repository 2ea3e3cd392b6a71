/*
 * Holds one shared Dp, converted from zero when the class loads.
 */
package app.modifier;

import app.ui.units.Dp;
import app.ui.units.DpKt;

public abstract class DefaultSpecHolder {
    public static final Dp defaultSpec = DpKt.toDp(0);

    public static final Dp getDefaultSpec() {
        return defaultSpec;
    }
}
