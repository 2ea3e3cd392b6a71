package adsconfig

import android.content.Context

/**
 * The ads config bundled with the app (assets/ads_config.json), which AdsManager.init stores on
 * the first run.
 */
object AdConfigProvider {

    private const val ASSET_NAME = "ads_config.json"

    fun provide(ctx: Context): String =
        ctx.assets.open(ASSET_NAME).bufferedReader().use { it.readText() }
}
