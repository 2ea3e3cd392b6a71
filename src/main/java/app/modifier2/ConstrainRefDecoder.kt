/*
 * Reads a bare JSON array of Anchorable links into a ConstrainAsModifier for the given ref. Any
 * other element shape returns null, which leaves object bodies to ConstrainAsDecoder.
 */
package app.modifier2

import app.json.unquote
import app.modifier.ConstrainAsModifier
import app.view.constraintlayout.Anchorable
import app.view.constraintlayout.ConstraintRefNames
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

object ConstrainRefDecoder : (Json, String, JsonElement) -> ConstrainAsModifier? {

    override fun invoke(
        context: Json,
        ref: String,
        element: JsonElement
    ): ConstrainAsModifier? {
        if (element is JsonArray) {
            val nom = ConstraintRefNames(ref.unquote())
            val links = context.decodeFromJsonElement<List<Anchorable>>(element)
            // Only ref and links are set here, so width, height and visibility take the
            // constructor's defaults, not ConstrainAsDecoder's explicit ones.
            return ConstrainAsModifier(
                ref = nom,
                links = links
            )
        }
        return null
    }
}
