package app.outcome;

public abstract class Combinators {
    /**
     * Builds an AndCondition, keeping param1 before param2.
     */
    public static final Expression zip(Expression param1, Expression param2) {
        return new AndCondition(param1, param2);
    }

    public static final Expression wrapOne(Expression param1) {
        return new NotCondition(param1);
    }

    /**
     * Builds an OrCondition, keeping param1 before param2.
     */
    public static final Expression merge(Expression param1, Expression param2) {
        return new OrCondition(param1, param2);
    }
}
