/*
 * Single-method callback that takes an untyped value and returns nothing.
 */
package app.functional;

public interface ValueConsumer {
   void accept(Object value);
}
