package condition

/**
 * A [Tokenizer] that matches [familyName] (case-insensitive) at the given index of the text
 * and then creates the token with [fallbackLoader].
 *
 * @param familyName The name to match on the text (case-insensitive).
 * @param keyResolver How to turn a value into its key string; by default always [familyName].
 */
class FontFamilyResolver<T>(
    private val prefix: String,
    private val createToken: (Int) -> Token?,
    private val formatter: ValueFormatter<T> = ValueFormatter { _, _ -> prefix }
) : Tokenizer<T> {

    override fun parseToken(json: kotlinx.serialization.json.Json, condition: String, index: Int): Token? {
        // startsWith with a start index returns false instead of throwing when index is past the
        // end of text, so out-of-range indices yield null.
        if (!condition.startsWith(prefix, index, ignoreCase = true)) {
            return null
        }
        // Only the start index is passed on, so the loader must know how many characters the match
        // covered.
        return createToken(index)
    }

    // The default formatter ignores value, so every value gets the same key.
    override fun serializeValue(json: kotlinx.serialization.json.Json, value: T): String {
        return formatter.format(json, value)
    }
}
