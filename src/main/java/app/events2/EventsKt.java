/*
 * Static shortcut that wraps a name in a new DeeplinkScreen.
 */
package app.events2;

public abstract class EventsKt {
    public static final DeeplinkScreen createNamed(String name) {
        return new DeeplinkScreen(name);
    }
}
