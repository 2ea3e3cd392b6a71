/*
 * Shared vertical, horizontal and both-direction modifiers, built when the class loads. Because
 * equality compares directions, each one equals any new modifier with the same direction.
 */
package app.modifier;

public abstract class WrapContentPresets {
    public static final WrapContentModifier vertical = new WrapContentModifier(Direction.Vertical);
    public static final WrapContentModifier horizontal = new WrapContentModifier(Direction.Horizontal);
    public static final WrapContentModifier both = new WrapContentModifier(Direction.Both);

    public static final WrapContentModifier getVertical() {
        return vertical;
    }

    public static final WrapContentModifier getBoth() {
        return both;
    }

    public static final WrapContentModifier getHorizontal() {
        return horizontal;
    }
}
