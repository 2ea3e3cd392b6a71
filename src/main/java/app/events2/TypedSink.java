/*
 * Subtype of EventSink that adds no members of its own.
 */
package app.events2;

public interface TypedSink extends EventSink {
}
