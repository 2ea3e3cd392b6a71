package di2

import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

/** [registerModules] for this module. */
fun Module.registerModules(qualifier: Qualifier) = registerModules(this, qualifier)
