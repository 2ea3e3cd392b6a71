@file:JvmName("ConditionalLists")

package conditional

import app.outcome.OptionalValue
import app.resolve.OptionSource

/**
 * Builds conditional options from default-value providers: each provider is invoked once and gives
 * one (condition, value) option, kept in list order (first match wins when resolved).
 */
@Suppress("UNCHECKED_CAST")
fun <T> List<() -> Any?>.wrapList(): OptionSource.Conditional<T> =
    OptionSource.Conditional(map { provider -> provider() as OptionalValue<T> })
