package app.iap

import app.billing4.Purchase
import util.Preferences

/**
 * The user's premium (VIP) state, kept as the "is_vip" preference that AdsManager and ServerManager
 * read: set while billing answers a subscription purchase, cleared when it answers none.
 */
object PremiumChecker {

    private const val KEY_VIP = "is_vip"

    @JvmStatic
    fun isPremium(): Boolean = Preferences.getInstance().getBoolean(KEY_VIP)

    @JvmStatic
    fun storePurchase(purchase: Purchase) {
        Preferences.getInstance().putBoolean(KEY_VIP, true)
    }

    @JvmStatic
    fun clear() {
        Preferences.getInstance().putBoolean(KEY_VIP, false)
    }
}
