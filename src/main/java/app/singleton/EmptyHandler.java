/*
 * An Event with no state, available only as the shared INSTANCE.
 */
package app.singleton;

import app.events2.Event;

public final class EmptyHandler implements Event {
    public static final EmptyHandler INSTANCE = new EmptyHandler();

    private EmptyHandler() {
    }
}
