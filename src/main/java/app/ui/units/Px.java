/*
 * A pixel length as a DpBase, with equals, hashCode and compareTo all built on Float.compare so
 * they agree. NaN equals itself, and -0.0 is ordered below 0.0.
 */
package app.ui.units;

public final class Px extends DpBase implements Comparable {
    private final float value;

    public Px(float value) {
        super();
        this.value = value;
    }

    public int compareValue(Px px) {
        return Float.compare(getValue(), px.getValue());
    }

    @Override
    public int compareTo(Object obj) {
        // Throws a ClassCastException when given anything other than a Px, including a Dp or an
        // Sp.
        return compareValue((Px) obj);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Px)) {
            return false;
        }
        return Float.compare(this.value, ((Px) obj).value) == 0;
    }

    @Override
    public float getValue() {
        return this.value;
    }

    public int hashCode() {
        return Float.hashCode(this.value);
    }

    public String toString() {
        return "Px(value=" + this.value + ")";
    }
}
