/*
 * An Event with no members, reachable only through the single INSTANCE.
 */
package app.noop;

import app.events2.Event;

public final class NoOpHandler implements Event {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    private NoOpHandler() {
    }
}
