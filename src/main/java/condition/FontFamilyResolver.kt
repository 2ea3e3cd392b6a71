package condition

/**
 * A [Tokenizer] that matches [familyName] (case-insensitive) at the given index of the text
 * and then creates the token with [fallbackLoader].
 *
 * @param familyName The name to match on the text (case-insensitive).
 * @param keyResolver How to turn a value into its key string; by default always [familyName].
 */
class FontFamilyResolver(
    private val familyName: String,
    private val fallbackLoader: (Int) -> Token?,
    private val keyResolver: ValueFormatter = ValueFormatter { _, _ -> familyName }
) : Tokenizer {

    override fun resolve(context: kotlinx.serialization.json.Json, text: String, index: Int): Token? {
        // startsWith with a start index returns false instead of throwing when index is past the
        // end of text, so out-of-range indices yield null.
        if (!text.startsWith(familyName, index, ignoreCase = true)) {
            return null
        }
        // Only the start index is passed on, so the loader must know how many characters the match
        // covered.
        return fallbackLoader(index)
    }

    // The default formatter ignores value, so every value gets the same key.
    override fun resolveKey(context: kotlinx.serialization.json.Json, value: Any?): String {
        return keyResolver.format(context, value)
    }
}
