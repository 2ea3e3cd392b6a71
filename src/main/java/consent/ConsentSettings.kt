package consent

import android.content.Context
import android.content.SharedPreferences

/**
 * The user's ad-personalisation choice, kept in the app's own preferences. refresh re-reads the
 * stored value, clear forgets it, and the two apply calls store a new choice.
 */
class ConsentSettings(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @Volatile
    private var personalized: Boolean = prefs.getBoolean(KEY_PERSONALIZED, false)

    fun isPersonalized(): Boolean = personalized

    fun refresh() {
        personalized = prefs.getBoolean(KEY_PERSONALIZED, false)
    }

    fun clear() {
        prefs.edit().remove(KEY_PERSONALIZED).apply()
        personalized = false
    }

    fun applyPersonalized() = store(true)

    fun applyNonPersonalized() = store(false)

    private fun store(value: Boolean) {
        prefs.edit().putBoolean(KEY_PERSONALIZED, value).apply()
        personalized = value
    }

    private companion object {
        const val PREFS_NAME = "consent_settings"
        const val KEY_PERSONALIZED = "personalized_ads"
    }
}
