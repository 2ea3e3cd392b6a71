/*
 * Singleton Event that holds no state.
 */
package app.screen.connection;

import app.events2.Event;

public final class LoadedState implements Event {
    public static final LoadedState INSTANCE = new LoadedState();

    private LoadedState() {
    }
}
