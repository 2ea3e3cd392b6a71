package app.di8

import android.content.Context
import org.koin.core.scope.Scope

// Resolves the cache directory path each time the returned function is called.
fun cacheDirProvider(scope: Scope): () -> String = {
    scope.get<Context>().cacheDir.path
}
