/*
 * Models a brush as either a concrete value (unspecified, a literal string or a resource name) or
 * a conditional option source that resolves to a brush.
 */
package app.dynamic.graphics

import app.resolve.OptionSource

sealed class Brush {

    companion object {

        val transparent = Value("#00000000")
    }

    sealed class Concrete : Brush()

    object Unspecified : Concrete()

    data class Value(
        val value: String,
    ) : Concrete()

    data class Resource(
        val value: String,
    ): Concrete()

    data class Conditional(
        val value: OptionSource.Conditional<Brush>,
    ) : Brush()
}
