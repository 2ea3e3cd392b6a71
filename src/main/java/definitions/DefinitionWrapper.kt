package definitions

import app.pelrira.PelriRaCache
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A Koin definition that goes through [PelriRaCache]: the value built for a scope is kept weakly
 * and handed back while it is still referenced.
 */
class DefinitionWrapper<T>(definition: Definition<T>) : (Scope, ParametersHolder) -> T {
    private val cache = PelriRaCache { scope: Any?, params: Any? -> definition(scope as Scope, params as ParametersHolder) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Scope, params: ParametersHolder): T = cache.invoke(scope, params) as T
}

/** The same wrapper under the names other modules use. */
typealias DelegatingDefinition<T> = DefinitionWrapper<T>

typealias WrappedDefinition<T> = DefinitionWrapper<T>
