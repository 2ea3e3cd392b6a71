package app.dynamic.content

/**
 * Inline wrapper keeps group refs apart from plain strings at compile time.
 */
@JvmInline
value class DynamicContentGroupRef(val value: String) {
    override fun toString(): String {
        return "DynamicContentGroupRef(value=$value)"
    }
}
