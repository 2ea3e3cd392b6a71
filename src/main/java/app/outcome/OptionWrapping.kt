package app.outcome

/**
 * Pairs an option value with the condition under which it applies (IdentityMarker = every region).
 */
fun <T> wrapWith(value: T, condition: Expression): OptionalValue<T> = OptionalValue(condition, value)
