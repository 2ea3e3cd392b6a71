/*
 * Builds the Koin module whose declarations come from ModuleBuilder.configure.
 */
package di

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {

    fun appModule(): Module {
        return module(moduleDeclaration = ModuleBuilder::configure)
    }
}
