package k4;

import kotlin.jvm.functions.Function0;

/**
 * Switches of the promotion views. redesignFlag selects the week-sale promotion banner; it is off
 * (the regular promotion view is shown) unless "week_sale_banner" is switched on in preferences.
 */
public final class FeatureFlags {
    private static final String KEY_WEEK_SALE_BANNER = "week_sale_banner";

    public static final Function0<Boolean> redesignFlag =
            () -> util.Preferences.getInstance().getBoolean(KEY_WEEK_SALE_BANNER, false);

    private FeatureFlags() {
    }
}
