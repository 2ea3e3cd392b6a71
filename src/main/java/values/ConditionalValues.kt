package values

import app.outcome.Expression
import app.outcome.IdentityMarker
import app.outcome.OptionalValue
import app.resolve.OptionSource

/** No condition: the option applies everywhere. */
val Absent: Expression
    get() = IdentityMarker.INSTANCE

/** [value] taken when [condition] holds. */
fun <T> entryOf(value: T, condition: Expression): OptionalValue<T> = OptionalValue(condition, value)

/** The value of the first option whose condition holds. */
fun <T> mappingOf(options: List<OptionalValue<T>>): OptionSource.Conditional<T> = OptionSource.Conditional(options)
