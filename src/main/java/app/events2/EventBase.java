/*
 * Abstract base for Event implementations that declares no members of its own.
 */
package app.events2;

public abstract class EventBase implements Event {
}
