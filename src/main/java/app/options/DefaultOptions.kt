package app.options

import app.outcome.OptionalValue

/** The options of a source that gives no value: no condition-value pair at all. */
fun defaultOptions(): List<OptionalValue<Nothing>> = emptyList()
