/*
 * Maps country codes to display names, using a table built once from the available locales.
 */
package countries

import java.util.Locale

object CountryNames {
    private val countryNames: Map<String, String> = buildCountryNames()

    private fun buildCountryNames(): Map<String, String> {
        // Codes shared by several locales keep the last locale's name, shown in the default
        // locale.
        return Locale.getAvailableLocales()
            .filter { it.country.isNotEmpty() }
            .associate { it.country to it.displayCountry }
    }

    // "PO" and a missing code both resolve to "PL".
    @JvmStatic
    fun getCountryName(countryCode: String?): String? =
        countryNames[countryCode.takeUnless { it == "PO" } ?: "PL"]
}
