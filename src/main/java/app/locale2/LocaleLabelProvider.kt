/*
 * Builds one formatted label per code in LocaleTable. The source supplies a country code, and that
 * code is matched to a table entry whose label is substituted into each code's format pattern.
 */
package app.locale2

import java.util.Locale
import m4.LabelFormat
import app.base3.AppSettings

class LocaleLabelProvider(
    private val source: () -> String = AppSettings::getUserCountry
) : () -> List<String> {

    private fun resolveLabel(): String {

        val code = source()

        // When no entry matches the code, the label falls back to "ALL".
        return LocaleTable.entries()
            .firstOrNull { it.code == code }
            ?.label
            ?: "ALL"
    }

    override fun invoke(): List<String> {
        val label = resolveLabel()
        return LocaleTable.codes().map { code ->
            String.format(
                Locale.ENGLISH,
                LabelFormat.format(code),
                label
            )
        }
    }
}
