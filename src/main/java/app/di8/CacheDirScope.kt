package app.di8

import org.koin.core.scope.Scope

/** The cache directory provider of the resolving scope (see [cacheDirProvider]). */
fun Scope.cacheDirProvider(): () -> String = cacheDirProvider(this)
