package condition

import kotlinx.serialization.json.Json

/** Writes a value as the text of its token. */
fun interface ValueFormatter<in T> {
    fun format(json: Json, value: T): String
}
