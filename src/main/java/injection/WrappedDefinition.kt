package injection

/**
 * A Koin definition kept per scope through PelriRaCache (see definitions.DefinitionWrapper).
 */
typealias WrappedDefinition<T> = definitions.DefinitionWrapper<T>
