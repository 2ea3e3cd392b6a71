/*
 * Exposes the device's locale list as a shared flow that starts with the current configuration and
 * re-reads it on each locale-change broadcast. Equal consecutive lists are dropped, and the latest
 * list is replayed to new subscribers.
 */
package app.locale

import android.content.Context
import android.content.Intent
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import app.assets.BroadcastFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

internal class LocaleFlow(
    private val context: Context,
    scope: CoroutineScope
) {

    /**
     * replayExpirationMillis = 0 clears the cached list once the last subscriber leaves, so the
     * next subscriber gets a fresh read.
     */
    internal val localeFlow = localeChanges()
        .onStart {
            emit(currentLocales())
            // Broadcast collection starts only after this delay, because onStart finishes before
            // upstream collection begins.
            delay(TimeConstants.getDefaultTimeout())
        }
        .distinctUntilChanged()
        .shareIn(scope,
            SharingStarted.WhileSubscribed(replayExpirationMillis = 0),
            1)

    /** The shared locale list flow. */
    internal fun locales(): Flow<LocaleListCompat> = localeFlow

    private fun currentLocales() =
        context.resources.configuration
            .let {
                ConfigurationCompat.getLocales(it)
            }
            .takeUnless {
                it.isEmpty
            } ?: LocaleListCompat.getEmptyLocaleList()

    private fun localeChanges() =
        BroadcastFlows.actionFlow(context, Intent.ACTION_LOCALE_CHANGED)
            .map {
                currentLocales()
            }

}
