/*
 * Singleton Event that holds no state.
 */
package app.screen.connection;

import app.events2.Event;

public final class IdleState implements Event {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }
}
