package selectors

import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.json.JsonPrimitive

/**
 * Writes [value] as the string [key], and reads that string (or an object of that type) back as
 * [value].
 */
class ConstantValueSerializer(key: String, value: Any?) : DiscriminatedSerializer(
    buildClassSerialDescriptor(key),
    { _, _ -> JsonPrimitive(key) },
    { _, _ -> value },
    { matcher, element ->
        element is JsonPrimitive && element.isString && element.content == key || matchesRevision(matcher)(element)
    },
) {
    companion object {
        @JvmStatic
        fun constant(key: String, value: Any?): ConstantValueSerializer = ConstantValueSerializer(key, value)
    }
}
