/*
 * Single-method untyped function mapping one value to a result.
 */
package app.functional;

public interface ValueFunction {
   Object apply(Object value);
}
