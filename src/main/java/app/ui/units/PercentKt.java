/*
 * Wraps a Number as a Percent, narrowing it with floatValue.
 */
package app.ui.units;

public abstract class PercentKt {
    public static final Percent toPercent(Number number) {
        return new Percent(number.floatValue());
    }
}
