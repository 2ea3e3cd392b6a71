package app.modifier2

import app.modifier.ConstrainAsModifier
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject

/**
 * Encoder for the constrainAs(ref) form; it ignores both the Json context and the modifier's
 * fields.
 */
object ConstrainAsFactory : (Json, ConstrainAsModifier) -> JsonElement {

    // The reference is carried by the selector itself, so the body is always an empty object.
    override fun invoke(context: Json, modifier: ConstrainAsModifier): JsonElement {
        return buildJsonObject {}
    }
}
