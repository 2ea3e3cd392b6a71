package app.locale2

import java.util.Locale

/**
 * Country -> bundled server-config suffix: the config for country "IR" is server_files/server_ir.
 * ServerPathResolver uses the suffixed file only when the asset is present.
 */
object LocaleRegistry {

    class Entry(val code: String, val suffix: String)

    private val entries: List<Entry> by lazy {
        Locale.getISOCountries().map { Entry(it, it.lowercase(Locale.ENGLISH)) }
    }

    fun getLocales(): List<Entry> = entries
}
