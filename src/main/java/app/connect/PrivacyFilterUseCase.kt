/*
 * Maps a locale filter to a stream of booleans, one per locale emitted by the injected effect,
 * each saying whether that locale satisfies the filter; every collector collects the effect's flow
 * anew.
 */
package app.connect

import app.effects.Effect
import app.filter.LocaleFilter
import app.filter.LocaleMatch
import locale.LocaleTag

class PrivacyFilterUseCase(
    private val effect: Effect
) : ConnectionFactory {

    override fun flowFor(connection: LocaleFilter): kotlinx.coroutines.flow.Flow<Boolean> {
        return when (connection) {
            is LocaleMatch -> filter(connection)
        }
    }

    private fun filter(connection: LocaleMatch): kotlinx.coroutines.flow.Flow<Boolean> {
        val localeFlow = effect() as kotlinx.coroutines.flow.Flow<LocaleTag>
        return object : kotlinx.coroutines.flow.Flow<Boolean> {
            override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
                localeFlow.collect(object : kotlinx.coroutines.flow.FlowCollector<LocaleTag> {
                    override suspend fun emit(value: LocaleTag) {
                        // Language must be equal, while an empty country or script on the filter
                        // matches any value. For example, filter en matches en-US, but filter
                        // en-GB against en-US gives false.
                        val matches = connection.locale.getLanguage() == value.getLanguage() &&
                            (connection.locale.getCountry().isEmpty() || connection.locale.getCountry() == value.getCountry()) &&
                            (connection.locale.getScript().isEmpty() || connection.locale.getScript() == value.getScript())
                        collector.emit(matches)
                    }
                })
            }
        }
    }
}
