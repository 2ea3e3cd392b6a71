package app.di

/**
 * A Koin definition kept per scope through PelriRaCache (see definitions.DefinitionWrapper).
 */
typealias DefinitionWrapper<T> = definitions.DefinitionWrapper<T>
