package preferences;

import app.events2.Event;

/**
 * Navigation target of the menu's preference row. Only instance is INSTANCE, so identity checks
 * work.
 */
public final class PreferenceSingleton implements Event {

    public static final PreferenceSingleton INSTANCE = new PreferenceSingleton();
    private PreferenceSingleton() {}
}
