package ads.consent.data

import android.content.Context
import ads.admob.config.ConsentManager
import consent.ConsentProvider
import kotlinx.coroutines.delay

/**
 * The user's ad consent as the Google consent flow (ConsentManager) reports it: granted once ads
 * may be requested.
 */
class ConsentRepository(private val context: Context) : ConsentProvider {

    override fun isGranted(): Boolean = ConsentManager.getOrCreate(context).canRequestAds2()

    /**
     * Returns as soon as consent is granted; the consent flow has no change listener, so it is
     * checked again every [POLL_INTERVAL_MS] until then.
     */
    override suspend fun awaitConsent() {
        while (!isGranted()) {
            delay(POLL_INTERVAL_MS)
        }
    }

    private companion object {
        const val POLL_INTERVAL_MS = 500L
    }
}
