package app.filter

import app.outcome.NullResult
import locale.LocaleTag

/** A condition on the device locale. */
sealed class LocaleFilter : NullResult()

/**
 * Holds when the device locale matches [locale]: same language; an empty country or script
 * matches any.
 */
internal data class LocaleMatch(val locale: LocaleTag) : LocaleFilter()
