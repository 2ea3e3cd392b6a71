/*
 * A single shared, stateless SemanticsBase value, reachable only through INSTANCE because the
 * constructor is private.
 */
package app.action;

public final class Empty extends SemanticsBase {

    public static final Empty INSTANCE = new Empty();

    private Empty() {
        super();
    }
}
