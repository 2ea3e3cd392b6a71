/*
 * A font-scaled length, a DpSealed whose equality and hash use Float.compare and Float.hashCode so
 * that NaN matches NaN. Unlike Px, it defines no ordering.
 */
package app.ui.units;

public final class Sp extends DpSealed {
    private final float value;

    public Sp(float value) {
        super();
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Sp) && Float.compare(this.value, ((Sp) obj).value) == 0;
        }
        return true;
    }

    @Override
    public float getValue() {
        return this.value;
    }

    public int hashCode() {
        return Float.hashCode(this.value);
    }

    public String toString() {
        return "Sp(value=" + this.value + ")";
    }
}
