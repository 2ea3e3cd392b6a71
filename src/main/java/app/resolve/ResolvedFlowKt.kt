package app.resolve

import app.content.FlowSource
import app.outcome.OptionalValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Maps the observed condition flow to ResolvedOptionalValue emissions carrying the required flag and option value. */
fun <T> FlowSource.toResolvedFlow(option: OptionalValue<T>): Flow<ResolvedOptionalValue<T>> =
    this.observe(option.condition).map { ResolvedOptionalValue(it, option.value) }

/** Creates a static resolved optional value that is always required. */
fun <T> T.toResolved(): ResolvedOptionalValue<T> = ResolvedOptionalValue(true, this)
