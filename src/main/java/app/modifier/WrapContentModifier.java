/*
 * Graphics modifier that carries only a Direction and has value equality: two instances are equal
 * when they hold the same direction reference, and the hash is taken from the direction.
 */
package app.modifier;

public final class WrapContentModifier extends BaseGraphicsModifier {
    private final Direction direction;

    public WrapContentModifier(Direction direction) {
        super();
        this.direction = direction;
    }

    public final Direction getDirection() {
        return this.direction;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WrapContentModifier)) return false;
        WrapContentModifier otherModifier = (WrapContentModifier) other;
        return this.direction == otherModifier.direction;
    }

    @Override
    public int hashCode() {
        // A modifier built with a null direction throws NullPointerException here.
        return this.direction.hashCode();
    }

    @Override
    public String toString() {
        return "WrapContentModifier(direction=" + this.direction + ")";
    }
}
