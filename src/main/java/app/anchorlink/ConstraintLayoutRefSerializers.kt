/*
 * Serializes ConstraintLayoutRef through one DiscriminatedSerializer. Encoding always writes the
 * ref's id as a plain string. Decoding tries an object form first and otherwise decodes the whole
 * element as a string.
 */
package app.anchorlink

import app.view.constraintlayout.ConstraintLayoutRef
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import selectors.DiscriminatedSerializer
import selectors.TextMatcher

object ConstraintLayoutRefSerializers {

    /**
     * The first decoder returns null when the element is not an object or has no "id" entry. The
     * second decodes the element itself as a String, so a bare "title" becomes
     * ConstraintLayoutRef("title").
     */
    val constraintLayoutRef = DiscriminatedSerializer(
        "ConstraintLayoutRef",
        buildClassSerialDescriptor("ConstraintLayoutRef"),
        encoder = { context, value: ConstraintLayoutRef -> value.id.let { context.encodeToJsonElement(context.serializersModule.serializer<String>(), it) } },
        // Accepts either an object with an "id" entry or the bare id
        listOf(
            { context, element ->
                (element as? JsonObject)?.let { context.decodeFromJsonElement(context.serializersModule.serializer<String>(), it["id"] ?: return@let null).let { value -> ConstraintLayoutRef(value) } }
            },
            { context, element ->
                ConstraintLayoutRef(context.decodeFromJsonElement(context.serializersModule.serializer<String>(), element))
            }
        ),
        condition = ConstraintLayoutRefCondition
    )

    /**
     * Accepts every element, so the ref serializer places no condition on its input.
     */
    object ConstraintLayoutRefCondition : Function2<TextMatcher, JsonElement, Boolean> {
        override fun invoke(p1: TextMatcher, p2: JsonElement) = true
    }
}
