package app.outcome;

public abstract class Wrapper {
    /**
     * Argument order flips here: OptionalValue takes the expression first.
     */
    public static final OptionalValue of(Object obj, Expression expression) {
        return new OptionalValue(expression, obj);
    }

    /**
     * Value-first form of [of]: the value is kept under the given condition.
     */
    public static final OptionalValue wrapWith(Object obj, Expression expression) {
        return of(obj, expression);
    }
}
