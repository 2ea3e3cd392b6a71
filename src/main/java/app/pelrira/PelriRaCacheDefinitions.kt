package app.pelrira

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Koin-definition form of [PelriRaCache] for a block that runs on the resolving scope: the
 * value is computed once per scope and kept weakly, as PelriRaCache does.
 */
@Suppress("UNCHECKED_CAST")
fun <T> PelriRaCache(compute: Scope.() -> T): Scope.(ParametersHolder) -> T {
    val definition: (Scope, ParametersHolder) -> T = { scope, _ -> scope.compute() }
    val cache = PelriRaCache(definition)
    return { params -> cache.invoke(this, params) as T }
}
