/*
 * A stateless Event with one shared INSTANCE, which the private constructor keeps unique.
 */
package app.util3;

import app.events2.Event;

public final class Singleton implements Event {

    public static final Singleton INSTANCE = new Singleton();
    private Singleton() {}
}
