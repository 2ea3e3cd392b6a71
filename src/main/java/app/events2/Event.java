package app.events2;

/**
 * A navigation destination; an EventProvider carries one to the Dispatcher of its class.
 */
public interface Event {
}
