package app.locale2

import java.util.Locale

/** Country table for [LocaleLabelProvider]: each ISO country code with its English name as label. */
object LocaleTable {

    class Entry(val code: String, val label: String)

    private val table: List<Entry> by lazy {
        Locale.getISOCountries().map { Entry(it, Locale("", it).getDisplayCountry(Locale.ENGLISH)) }
    }

    fun entries(): List<Entry> = table

    fun codes(): List<String> = table.map { it.code }
}
