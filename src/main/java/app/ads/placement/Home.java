/*
 * Singleton TypedEvent whose one shared instance is its only value, so identity is equality.
 */
package app.ads.placement;

import app.events2.TypedEvent;

public final class Home implements TypedEvent {
    public static final Home instance = new Home();

    private Home() {
    }
}
