package app.base

/** Condition on the device locale, as the Locale(...) token names it. */
internal typealias AppLocale = app.filter.LocaleMatch
