package app.inject

/**
 * A Koin definition kept per scope through PelriRaCache (see definitions.DefinitionWrapper).
 */
typealias DefinitionWrapper<T> = definitions.DefinitionWrapper<T>

/**
 * The same definition wrapper under the name some modules use.
 */
typealias WrappedDefinition<T> = definitions.DefinitionWrapper<T>
