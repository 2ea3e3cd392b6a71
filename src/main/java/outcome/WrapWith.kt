package outcome

import app.outcome.Expression
import app.outcome.OptionalValue

/** This value as the option that applies under [condition] (see [app.outcome.wrapWith]). */
fun <T> T.wrapWith(condition: Expression): OptionalValue<T> = app.outcome.wrapWith(this, condition)
