/*
 * Provides a shared AdCache whose isEnabled answers false for every key.
 */
package app.advertising.ironsource;

import adloader.AdCache;

public final class DisabledFlagGate implements AdCache {
    public static final DisabledFlagGate INSTANCE;

    static {
        DisabledFlagGate disabledFlagGate;
        INSTANCE = disabledFlagGate = new DisabledFlagGate();
    }

    private DisabledFlagGate() {
    }

    @Override
    public boolean isEnabled(String string) {
        // The key is never read, so even a null key gives false.
        return false;
    }
}
