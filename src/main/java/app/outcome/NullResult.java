/*
 * Abstract Expression base that adds no members.
 */
package app.outcome;

public abstract class NullResult extends Expression {
    public NullResult() {
        super();
    }
}
