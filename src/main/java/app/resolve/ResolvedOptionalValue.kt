package app.resolve

/** Resolved optional value with the associated required flag. */
data class ResolvedOptionalValue<out T>(val isRequired: Boolean, val value: T)
