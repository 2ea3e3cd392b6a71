/*
 * Exposes a LocaleTag's language, country and script as internal getter functions.
 */
package app.connect

import locale.LocaleTag

internal fun LocaleTag.getLanguage(): String = language

internal fun LocaleTag.getCountry(): String = country

internal fun LocaleTag.getScript(): String = script
