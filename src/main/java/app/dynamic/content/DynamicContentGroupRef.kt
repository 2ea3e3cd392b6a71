package app.dynamic.content

/**
 * Inline wrapper keeps group refs apart from plain strings at compile time.
 */
@JvmInline
value class DynamicContentGroupRef(val value: String) {
    override fun toString(): String {
        return "DynamicContentGroupRef(value=$value)"
    }

    companion object {
        /** The text toString gives for a group named [value]. */
        @JvmStatic
        fun toStringValue(value: String): String = "DynamicContentGroupRef(value=$value)"
    }
}
