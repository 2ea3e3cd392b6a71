/*
 * Holds a language, a country and an optional script, with LocaleSerializer controlling its
 * encoded form.
 */
package locale

import app.locale4.LocaleSerializer
import kotlinx.serialization.Serializable

@Serializable(with = LocaleSerializer::class)
internal data class LocaleTag(
    val language: String,
    val country: String,
    val script: String = "",
)
