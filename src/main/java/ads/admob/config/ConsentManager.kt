package ads.admob.config

import android.app.Activity
import android.content.Context
import d7.c_2
import d7.d_2
import d7.e_2
import d7.f_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Singleton around the consent information: requests consent updates, shows the consent form
 * and reports whether ads may be requested.
 */
class ConsentManager private constructor(context: Context) {
    private val consentInformation: c_2 = f_2.a(context)

    /**
     * Cold stream that emits the current value of [c_2.canRequestAds] on each collection.
     */
    private val canRequestAdsFlow: Flow<Boolean> = flow {
        emit(consentInformation.canRequestAds())
    }

    /**
     * Requests a consent information update built from [d_2] parameters. When the update
     * succeeds the consent form is shown, if required.
     *
     * @param activity from which to show the consent form.
     * @param callback notified with the error of the form or of the failed update.
     */
    fun requestConsent(activity: Activity, callback: ConsentCallback) {
        val debugSettings = d7.a_2.a_3(activity)
            .a()

        val params = d_2.a_2()
            .b(debugSettings)
            .a()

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
        fun onConsentResult(error: e_2?)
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
            f_2.b(activity) { error -> onConsentFormDismissed(callback, error) }
        }

        private fun onConsentFormDismissed(
            callback: ConsentCallback,
            error: e_2?,
        ) {
            callback.onConsentResult(error)
        }

        private fun onConsentUpdateResult(
            callback: ConsentCallback,
            error: e_2?,
        ) {
            callback.onConsentResult(error)
        }
    }
}
