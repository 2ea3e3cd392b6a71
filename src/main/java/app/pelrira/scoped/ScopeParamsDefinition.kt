package app.pelrira.scoped

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Koin-definition form of [app.pelrira.PelriRaCache] for a block written with two parameters,
 * the resolving scope and the parameters: the value is computed once per scope and kept weakly, as
 * PelriRaCache does.
 */
@Suppress("UNCHECKED_CAST")
fun <T> PelriRaCache(compute: (Scope, ParametersHolder) -> T): Scope.(ParametersHolder) -> T {
    val cache = app.pelrira.PelriRaCache { scope: Any?, params: Any? ->
        compute(scope as Scope, params as ParametersHolder)
    }
    return { params -> cache.invoke(this, params) as T }
}
