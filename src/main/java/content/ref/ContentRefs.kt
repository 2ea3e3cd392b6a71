/*
 * Defines a serializer that writes a DynamicContentRef as one JSON string and reads it back from
 * that string.
 */
package content.ref

import app.dynamic.content.DynamicContentRef
import selectors.DiscriminatedSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.jsonPrimitive

/**
 * Serializer that stores a [DynamicContentRef] as a JSON string.
 */
val contentRef = DiscriminatedSerializer(
    "DynamicContentRef",
    PrimitiveSerialDescriptor("DynamicContentRef", PrimitiveKind.STRING),
    { json: kotlinx.serialization.json.Json, ref: DynamicContentRef ->
        val raw = DynamicContentRef.toRaw(ref)
        json.serializersModule
        // The raw text from toRaw becomes a JSON string primitive, which the decoder below reads
        // back through jsonPrimitive.content and passes to fromRaw.
        json.encodeToJsonElement(String.serializer(), raw)
    },
    listOf({ _: kotlinx.serialization.json.Json, element: kotlinx.serialization.json.JsonElement ->
        DynamicContentRef.fromRaw(element.jsonPrimitive.content)
    })
)
