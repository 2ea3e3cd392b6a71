/*
 * A memberless Event; the private constructor leaves INSTANCE as its only object.
 */
package app.singleton;

import app.events2.Event;

public final class DefaultHandler implements Event {
    public static final DefaultHandler INSTANCE = new DefaultHandler();

    private DefaultHandler() {
    }
}
