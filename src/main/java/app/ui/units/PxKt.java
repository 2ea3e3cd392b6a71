/*
 * Wraps a Number as Px, narrowing it to float first.
 */
package app.ui.units;

public abstract class PxKt {
    public static final Px toPx(Number number) {
        return new Px(number.floatValue());
    }
}
