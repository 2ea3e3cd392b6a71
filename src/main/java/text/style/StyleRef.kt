package text.style

/**
 * A reference to a named style, holding only its [id].
 */
@JvmInline
value class StyleRef(val id: String) {

    /** The id, under the name the serializers read. */
    val value: String
        get() = id

    /**
     * Equality compares only id, so any StyleRef with the same id equals default.
     */
    companion object {
        /** The default style reference, with an empty id. */
        val default get() = DEFAULT

        private val DEFAULT = StyleRef("")
    }
}
