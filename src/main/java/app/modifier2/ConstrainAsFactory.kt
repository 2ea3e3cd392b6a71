package app.modifier2

import app.modifier.ConstrainAsModifier
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Encoder for the constrainAs(ref) form: the body holds the modifier's fields, which
 * ConstrainAsDecoder reads back.
 */
object ConstrainAsFactory : (Json, ConstrainAsModifier) -> JsonElement {

    override fun invoke(context: Json, modifier: ConstrainAsModifier): JsonElement {
        return context.encodeToJsonElement(ConstrainAsModifier.serializer(), modifier)
    }
}
