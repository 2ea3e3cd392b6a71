/*
 * Builds the Koin module whose contents ModuleDefinition declares.
 */
package injection

import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module = module(moduleDeclaration = ModuleDefinition)
