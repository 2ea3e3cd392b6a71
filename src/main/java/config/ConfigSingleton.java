package config;

import app.events2.Event;

/**
 * Navigation target of the menu's config row. Only instance is INSTANCE, so identity checks work.
 */
public final class ConfigSingleton implements Event {

    public static final ConfigSingleton INSTANCE = new ConfigSingleton();
    private ConfigSingleton() {}
}
