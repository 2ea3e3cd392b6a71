/*
 * Holds an option source: either a single plain value or a list of conditional options.
 */
package app.resolve

import app.outcome.OptionalValue

sealed class OptionSource<out T> {
    data class Simple<out T>(val value: T) : OptionSource<T>()

    data class Conditional<out T>(val options: List<OptionalValue<T>>) : OptionSource<T>()
}
