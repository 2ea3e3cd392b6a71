package condition

import app.outcome.Expression
import kotlinx.serialization.json.Json

/** Reads the text of a token into its condition. */
fun interface ValueParser {
    fun parse(json: Json, text: String): Expression
}
