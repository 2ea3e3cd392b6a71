/*
 * Builds a suffix matcher for one unit that parses the text before the suffix as a Float and wraps
 * it with the given constructor.
 */
package app.units

import app.ui.units.DpBase
import parsing.ParseException
import selectors.StringMatcher
import selectors.suffixMatcher

/**
 * Generalized serializer for unit types.
 */
internal fun createUnitType(
    unit: String,
    block: (Float) -> DpBase,
): StringMatcher = suffixMatcher(
    suffix = unit,
) { it: String ->
    val result = runCatching { block(it.toFloat()) }
    // Any failure, for example "abc" before "dp" failing toFloat, is rethrown as a ParseException
    // naming the full text "abcdp".
    val exception = result.exceptionOrNull()
    if (exception != null) {
        throw ParseException(message = "Illegal unit \"${it}$unit\"", cause = exception)
    }
    result.getOrThrow()
}
