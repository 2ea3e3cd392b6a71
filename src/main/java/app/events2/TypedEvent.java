/*
 * Subtype of Event with no members; EventSink takes events of this type.
 */
package app.events2;

public interface TypedEvent extends Event {
}
