/*
 * Holds one fixed integer layout id, set once in the static block.
 */
package app.layouts;

public abstract class LayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2131558604;
    }
}
