/*
 * Builds a ConstrainAsModifier from a ref and a JSON object body by reading the optional keys
 * width, height, visibility and links. Any key that is absent or JSON null takes a default.
 */
package app.modifier2

import app.json.unquote
import app.modifier.ConstrainAsModifier
import app.modifier.VISIBLE_MODIFIER
import app.resolve.OptionSource
import app.view.constraintlayout.Anchorable
import app.view.constraintlayout.ConstraintRefNames
import app.view.constraintlayout.Dimension
import app.view.constraintlayout.Visibility
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

object ConstrainAsDecoder : (Json, String, JsonElement) -> ConstrainAsModifier {

    override fun invoke(
        context: Json,
        ref: String,
        element: JsonElement
    ): ConstrainAsModifier {
        // jsonObject throws when the body is not an object, so this decoder reads only the object
        // form; ConstrainRefDecoder reads the bare array form.
        val wElement = element.jsonObject["width"]
        val hElement = element.jsonObject["height"]
        val vElement = element.jsonObject["visibility"]
        val lElement = element.jsonObject["links"]
        val nom = ConstraintRefNames(ref.unquote())
        // Decoding as a nullable type sends an explicit null to the default. For example,
        // {"links": [...]} alone gives Wrap width and height, VISIBLE_MODIFIER and the decoded
        // links.
        val w = wElement?.let { context.decodeFromJsonElement<Dimension?>(it) } ?: Dimension.Wrap
        val h = hElement?.let { context.decodeFromJsonElement<Dimension?>(it) } ?: Dimension.Wrap
        val v = vElement?.let { context.decodeFromJsonElement<OptionSource<Visibility>?>(it) } ?: VISIBLE_MODIFIER
        val l = lElement?.let { context.decodeFromJsonElement<List<Anchorable>?>(it) } ?: emptyList()
        return ConstrainAsModifier(
            ref = nom,
            width = w,
            height = h,
            visibility = v,
            links = l
        )
    }
}
