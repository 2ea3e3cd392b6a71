package app.pelrira.definition

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Koin-definition form of [app.pelrira.PelriRaCache] for a block that takes the resolving scope
 * (as receiver or first parameter) and the parameters: the value is computed once per scope and kept
 * weakly, as PelriRaCache does.
 */
@Suppress("UNCHECKED_CAST")
fun <T> PelriRaCache(compute: Scope.(ParametersHolder) -> T): Scope.(ParametersHolder) -> T {
    val cache = app.pelrira.PelriRaCache { scope: Any?, params: Any? ->
        (scope as Scope).compute(params as ParametersHolder)
    }
    return { params -> cache.invoke(this, params) as T }
}
