/*
 * Creates ScrollingLayoutModifier instances: createFixed passes false, createFlexible passes true,
 * and every call returns a new object.
 */
package app.modifier;

public abstract class ModifierFactoriesKt {
    public static final Modifier createFixed() {
        return createWithFlag(false);
    }

    public static final Modifier createWithFlag(boolean flag) {
        return new ScrollingLayoutModifier(flag);
    }

    public static final Modifier createFlexible() {
        return createWithFlag(true);
    }
}
