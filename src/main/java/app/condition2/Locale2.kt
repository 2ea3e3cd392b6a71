package app.condition2

/**
 * Condition on the current country: holds when the country code equals value, ignoring case
 * (see app.flow.filter.LazyFlowHandler). Written as Country(value) in condition text.
 */
data class Locale2(val value: String) : ConditionRoot()
