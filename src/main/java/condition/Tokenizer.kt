package condition

import kotlinx.serialization.json.Json

/**
 * Reads one token of a condition string at a given index, and writes a value of [T] back as text.
 */
interface Tokenizer<T> {
    fun parseToken(json: Json, condition: String, index: Int): Token?

    fun serializeValue(json: Json, value: T): String
}
