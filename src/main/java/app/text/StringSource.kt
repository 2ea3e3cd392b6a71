/*
 * Sealed tree describing where display text comes from: literal resource, value or argument
 * strings, HTML wrappers, option-based conditionals and parameterized strings.
 */
package app.text

import app.options.defaultOptions
import app.resolve.OptionSource

sealed class StringSource {
    companion object {
        /**
         * Shared fallback: a conditional built from the default options.
         */
        val default = Conditional(OptionSource.Conditional(defaultOptions()))
    }

    sealed class Literal : StringSource()
    data class Resource(val value: String) : Literal()
    data class Value(val value: String) : Literal()
    data class Argument(val value: String) : Literal()

    data class Html(val value: StringSource) : StringSource()
    data class Conditional(val value: OptionSource.Conditional<StringSource>) : StringSource()
    data class Parameterized(val value: String, val params: List<*>) : StringSource()
}
