package ads.admob.config

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Singleton around the consent information: requests consent updates, shows the consent form
 * and reports whether ads may be requested.
 */
class ConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /**
     * Cold stream that emits the current value of [ConsentInformation.canRequestAds] on each collection.
     */
    private val canRequestAdsFlow: Flow<Boolean> = flow {
        emit(consentInformation.canRequestAds())
    }

    /**
     * Requests a consent information update built from [ConsentRequestParameters]. When the update
     * succeeds the consent form is shown, if required.
     *
     * @param activity from which to show the consent form.
     * @param callback notified with the error of the form or of the failed update.
     */
    fun requestConsent(activity: Activity, callback: ConsentCallback) {
        val debugSettings = com.google.android.ump.ConsentDebugSettings.Builder(activity)
            .build()

        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        // On success the caller's callback is not invoked directly; it runs only from the form
        // callback. On failure it receives the update error.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            { showConsentForm(activity, callback) },
            { error -> onConsentUpdateResult(callback, error) },
        )
    }

    /**
     * Reads the current value on every call; nothing is cached.
     */
    fun canRequestAds2(): Boolean {
        return consentInformation.canRequestAds()
    }

    /**
     * Callback for consent operations
     */
    fun interface ConsentCallback {
        fun onConsentResult(error: FormError?)
    }

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        fun getOrCreate(context: Context): ConsentManager {
            // Double-checked locking: @Volatile publishes the instance to other threads, and the
            // second check inside synchronized stops two racing callers from each building one.
            // Only the first caller's context is used; later contexts are ignored.
            return instance ?: synchronized(this) {
                instance ?: ConsentManager(context).also { instance = it }
            }
        }

        private fun showConsentForm(activity: Activity, callback: ConsentCallback) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error -> onConsentFormDismissed(callback, error) }
        }

        private fun onConsentFormDismissed(
            callback: ConsentCallback,
            error: FormError?,
        ) {
            callback.onConsentResult(error)
        }

        private fun onConsentUpdateResult(
            callback: ConsentCallback,
            error: FormError?,
        ) {
            callback.onConsentResult(error)
        }
    }
}
