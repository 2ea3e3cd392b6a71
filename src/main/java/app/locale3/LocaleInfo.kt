package app.locale3

import androidx.core.os.LocaleListCompat

/** A device locale as read from the locale list (language, country, script). */
internal typealias LocaleInfo = locale.LocaleTag

/** The locales of this list in order, each as a [LocaleInfo] (see [LocaleUtils.toLocaleInfoList]). */
@Suppress("UNCHECKED_CAST")
internal fun LocaleListCompat.toLocaleInfoList(): List<LocaleInfo> =
    LocaleUtils.toLocaleInfoList(this) as List<LocaleInfo>
