package admob

import app.util.AppContextHolder
import com.google.android.gms.ads.MobileAds

/**
 * Starts the Mobile Ads SDK for the app once; later calls do nothing.
 */
object MobileAdsInitializer {

    private var initialized = false

    @JvmStatic
    fun init() {
        if (initialized) return
        initialized = true
        MobileAds.initialize(AppContextHolder.context)
    }
}
