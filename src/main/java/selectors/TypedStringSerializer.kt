package selectors

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

/**
 * A serializer that tells, before decoding, whether a JSON element is of its shape.
 */
interface TypedStringSerializer<T> : KSerializer<T> {
    fun matches(element: JsonElement): Boolean
}
