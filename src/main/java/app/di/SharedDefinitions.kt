package app.di

import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

/**
 * The definitions a feature shares under its own qualifier: key parameters, cipher factory and
 * crypto engine (see [di2.registerModules]).
 */
object SharedDefinitions {
    fun register(module: Module, qualifier: Qualifier) = di2.registerModules(module, qualifier)
}
