/*
 * Singleton ConnectState implemented directly, outside the Active, Finished and Paused groups.
 */
package app.connect2;

public final class Idle implements ConnectState {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
    }
}
