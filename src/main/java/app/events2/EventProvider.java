/*
 * Exposes one Event, the value that CompositeDispatcher matches entries against.
 */
package app.events2;

public interface EventProvider {
    Event getEvent();
}
