/*
 * Singleton Event that holds no state.
 */
package app.misc;

import app.events2.Event;

public final class NoOpAction implements Event {
    public static final NoOpAction instance = new NoOpAction();

    private NoOpAction() {
    }
}
