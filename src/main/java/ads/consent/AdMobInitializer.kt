/*
 * Starts the Mobile Ads SDK at most once per instance and applies mute and volume settings, both
 * only when the stored "canRequestAds" preference is true or missing. The callback given to
 * ConsentGate and applyAdSettings share the initialized flag, so whichever runs first starts the
 * SDK and the other skips that step. updateConsent reads consentGate.isReady() before awaiting the
 * gate, applies the state's ad settings and returns that earlier reading as a CacheResult.
 */
package ads.consent

import android.content.Context
import android.util.Log
import app.cache.CacheResult
import app.cache.toCacheResult
import com.google.android.gms.ads.MobileAds
import gate.ConsentGate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.Preferences
import settings.AdSettings
import settings.ConsentState

class AdMobInitializer(
    private val context: Context,
    private val dispatcher: CoroutineContext = Dispatchers.IO
) {
    private var initialized = false

    private val consentGate = ConsentGate {
        if (Preferences.getInstance().getBoolean( "canRequestAds" , true ) && !initialized) {
            Log.i("ConsentInfo", "Admob SDK Initialise is DONE as canRequestAds is TRUE")
            MobileAds.initialize(context)
            initialized = true
        }
        else{
            Log.i("ConsentInfo", "Admob SDK is NOT Initialised as canRequestAds is FALSE or it is already initiazed")

        }
    }

    private fun applyAdSettings(settings: AdSettings) {

        if (Preferences.getInstance().getBoolean( "canRequestAds" , true )) {


            if (!initialized) {
                MobileAds.initialize(context)
                initialized = true
            }

            MobileAds.setAppMuted(settings.isMuted)
            // Volume is set only while unmuted, so muting leaves the last volume in place.
            if (!settings.isMuted) {
                MobileAds.setAppVolume(settings.volume)
            }
        }
    }

    private fun applyConsent(state: ConsentState) {
        applyAdSettings(state.adSettings)
    }

    suspend fun updateConsent(state: ConsentState): CacheResult =
        withContext(dispatcher) {
            val canRequestAds = consentGate.isReady()
            consentGate.await()
            applyConsent(state)
            canRequestAds.toCacheResult()
        }
}
