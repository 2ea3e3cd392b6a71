package app.outcome;

public abstract class Wrapper {
    /**
     * Argument order flips here: OptionalValue takes the expression first.
     */
    public static final OptionalValue of(Object obj, Expression expression) {
        return new OptionalValue(expression, obj);
    }
}
