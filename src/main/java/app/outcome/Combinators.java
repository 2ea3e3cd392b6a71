/*
 * Builds condition trees: zip gives And, wrapOne gives Not, and merge gives Or.
 */
package app.outcome;

public abstract class Combinators {
    public static final Expression zip(Expression param1, Expression param2) {
        return new AndCondition(param1, param2);
    }

    public static final Expression wrapOne(Expression param1) {
        return new NotCondition(param1);
    }

    public static final Expression merge(Expression param1, Expression param2) {
        return new OrCondition(param1, param2);
    }

    /**
     * Builds OrConditions over all the conditions, left to right: holds when any one of them does.
     */
    public static final Expression anyOf(Expression... conditions) {
        // An empty argument list is rejected; a single condition is returned as is.
        if (conditions.length == 0) {
            throw new IllegalArgumentException("At least one condition should be specified");
        }
        Expression result = conditions[0];
        for (int i = 1; i < conditions.length; i++) {
            // The result nests to the left: anyOf(a, b, c) becomes Or(Or(a, b), c).
            result = merge(result, conditions[i]);
        }
        return result;
    }
}
