package com.free.base;

import util.Preferences;

/**
 * App-wide switches kept in preferences.
 */
public final class AppConfig {
    private static final String KEY_PROMOTION_HIDDEN = "iap_promotion_hidden";

    private AppConfig() {
    }

    /** True once the subscription promotion was hidden; nothing is hidden by default. */
    public static boolean isPromotionHidden() {
        return Preferences.getInstance().getBoolean(KEY_PROMOTION_HIDDEN, false);
    }
}
