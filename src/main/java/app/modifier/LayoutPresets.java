/*
 * Holds three shared SizeModifier presets, built once in the static initializer from Dp infinity
 * and unspecified values.
 */
package app.modifier;

import app.ui.units.Dp;

public abstract class LayoutPresets {
    private static final SizeModifier startOffset;
    private static final SizeModifier endOffset;
    private static final SizeModifier centerOffset;

    static {
        Dp.Companion zero1 = Dp.Companion;
        // Start uses infinity for both arguments, end uses infinity then unspecified, and center
        // uses unspecified then infinity. The getters return these same instances.
        startOffset = new SizeModifier(zero1.getInfinity(), zero1.getInfinity());

        Dp.Companion zero2 = Dp.Companion;
        endOffset = new SizeModifier(zero2.getInfinity(), zero2.getUnspecified());

        Dp.Companion zero3 = Dp.Companion;
        centerOffset = new SizeModifier(zero3.getUnspecified(), zero3.getInfinity());
    }

    public static final SizeModifier getCenterOffset() {
        return centerOffset;
    }

    public static final SizeModifier getStartOffset() {
        return startOffset;
    }

    public static final SizeModifier getEndOffset() {
        return endOffset;
    }
}
