/*
 * A float percentage whose equality, hashing and ordering all rest on Float.compare and
 * Float.hashCode, so they agree with one another. NaN equals NaN, and -0.0 differs from 0.0,
 * unlike with the == operator.
 */
package app.ui.units;

public final class Percent implements DimensionValue, Comparable {
    private final float value;

    public Percent(float value) {
        this.value = value;
    }

    public int compareValue(Percent percent) {
        return Float.compare(getValue(), percent.getValue());
    }

    @Override
    public int compareTo(Object obj) {
        // The cast means that comparing with anything other than a Percent throws a
        // ClassCastException.
        return compareValue((Percent) obj);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Percent)) {
            return false;
        }
        return Float.compare(this.value, ((Percent) obj).value) == 0;
    }

    @Override
    public float getValue() {
        return this.value;
    }

    public int hashCode() {
        return Float.hashCode(this.value);
    }

    public String toString() {
        return "Percent(value=" + this.value + ")";
    }
}
