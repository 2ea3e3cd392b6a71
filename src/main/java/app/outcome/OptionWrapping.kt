package app.outcome

import app.resolve.OptionSource

/**
 * Pairs an option value with the condition under which it applies (IdentityMarker = every region).
 */
fun <T> wrapWith(value: T, mutators: Expression): OptionalValue<T> = OptionalValue(mutators, value)

/** Kotlin form of [Results.wrapList]: the options, in list order, as conditional options. */
fun <T> List<OptionalValue<T>>.wrapList(): OptionSource.Conditional<T> = Results.wrapList(this)
