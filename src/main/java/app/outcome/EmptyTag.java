/*
 * Singleton BinaryCondition that holds no state.
 */
package app.outcome;

public final class EmptyTag extends BinaryCondition {
    public static final EmptyTag INSTANCE = new EmptyTag();

    private EmptyTag() {
        super();
    }
}
