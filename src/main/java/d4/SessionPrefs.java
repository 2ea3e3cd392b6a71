package d4;

import util.Preferences;

/**
 * Typed app preferences read by the launch and promotion screens.
 */
public final class SessionPrefs {
    /** Same preference as com.free.base.AppConfig.isPromotionHidden. */
    private static final String KEY_IAP_PROMOTION_HIDDEN = "iap_promotion_hidden";
    private static final String KEY_FIRST_RUN_FLAG = "first_run_flag";

    private SessionPrefs() {
    }

    /** True once the subscription promotion was hidden; nothing is hidden by default. */
    public static boolean isIapPromotionHidden() {
        return Preferences.getInstance().getBoolean(KEY_IAP_PROMOTION_HIDDEN, false);
    }

    /** 1 while a main screen still has to be opened for a first run, else 0. */
    public static int getFirstRunFlag() {
        return Preferences.getInstance().getInt(KEY_FIRST_RUN_FLAG, 0);
    }

    public static void setFirstRunFlag(int flag) {
        Preferences.getInstance().putInt(KEY_FIRST_RUN_FLAG, flag);
    }
}
