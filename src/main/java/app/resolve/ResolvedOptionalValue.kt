package app.resolve

/** Resolved optional value with the associated required flag. */
data class ResolvedOptionalValue(val isRequired: Boolean, val value: Any?)
