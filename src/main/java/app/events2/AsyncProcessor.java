/*
 * Subtype of EventProcessor that adds no members of its own.
 */
package app.events2;

public interface AsyncProcessor extends EventProcessor {
}
