package app.dynamic.content

data class DynamicContentRef(
    val path: String,
    val arguments: Map<String, String>
) {
    override fun toString(): String =
        "DynamicContentRef(path=$path, arguments=$arguments)"

    /** Names the content (its path), e.g. in analytics screen names. */
    val identifier: String
        get() = path

    companion object {
        /**
         * Splits at the first '?' and does no decoding. Example: "a/b?x=1&y" gives path "a/b" and
         * arguments {x=1, y=""}.
         */
        fun parseUrl(url: String): DynamicContentRef {
            val queryStart = url.indexOf("?").takeIf { it != -1 }
            return if (queryStart != null) {
                DynamicContentRef(
                    path = url.substring(0, queryStart),
                    arguments = parseQuery(url.substring(queryStart + 1))
                )
            }
            else {
                DynamicContentRef(path = url, arguments = emptyMap())
            }
        }

        /** The reference a url names; the same as [parseUrl]. */
        fun of(url: String): DynamicContentRef = parseUrl(url)

        /**
         * An empty query yields no arguments; a repeated key keeps its last value.
         */
        private fun parseQuery(query: String): Map<String, String> =
            if (query.isEmpty()) {
                emptyMap()
            }
            else {
                query.split("&").associate(
                    transform = { queryPart ->
                        queryPart.indexOf("=").takeIf { it != -1 }.let { queryPartDelimiter ->
                            if (queryPartDelimiter != null) {
                                // Splits at the first '=', so "k=a=b" maps k to "a=b".
                                queryPart.substring(0, queryPartDelimiter) to queryPart.substring(queryPartDelimiter + 1)
                            }
                            else {
                                queryPart to ""
                            }
                        }
                    }
                )
            }

        private fun buildQuery(arguments: Map<String, String>): String =
            if (arguments.isEmpty()) {
                ""
            }
            else {
                "?" + arguments.entries.joinToString(
                    separator = "&",
                    transform = { (key, value) -> "$key=$value" }
                )
            }

        /**
         * An empty map adds no '?'. A bare key parsed as "" comes back as "y=", so the round trip
         * can differ in text.
         */
        fun toUrlString(ref: DynamicContentRef): String =
            ref.path + buildQuery(arguments = ref.arguments)

        /** The string form stored for a ref (its url string). */
        fun toRaw(ref: DynamicContentRef): String = toUrlString(ref)

        /** Reads back a ref stored by [toRaw]. */
        fun fromRaw(raw: String): DynamicContentRef = parseUrl(raw)

        /** A ref to [path] with no arguments. */
        @JvmStatic
        fun fromPath(path: String): DynamicContentRef = DynamicContentRef(path = path, arguments = emptyMap())

        /** The id under which a screen stores [ref] (e.g. in fragment arguments); [fromId] reads it back. */
        fun toId(ref: DynamicContentRef): String = toUrlString(ref)

        /** The ref stored by [toId]. */
        fun fromId(id: String): DynamicContentRef = parseUrl(id)
    }
}
