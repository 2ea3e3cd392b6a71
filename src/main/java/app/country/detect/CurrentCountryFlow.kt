package app.country.detect

import kotlinx.coroutines.flow.Flow
import locale.LocaleTag

/** The user's current country code, as a flow. */
interface CurrentCountryFlow : SessionFactory {
    override fun invoke(): Flow<String>
}

internal fun LocaleTag.getCountry(): String = country
