package app.di9

import dispatch.Cache
import dispatch.CacheManager
import dispatch.CacheStore
import org.koin.core.module.Module
import org.koin.dsl.module
import app.pelrira.scoped.PelriRaCache

fun createAdsModule(): Module {
    return module {
        // Each definition is a factory wrapped in PelriRaCache and takes its repository from the
        // resolving scope.
        factory<Cache>(definition = PelriRaCache { scope, _ ->
            Cache.create(repository = scope.get())
        })

        factory<CacheStore>(definition = PelriRaCache { scope, _ ->
            CacheStore.create(repository = scope.get())
        })

        // CacheManager also pulls a coroutine scope from the graph.
        factory<CacheManager>(definition = PelriRaCache { scope, _ ->
            CacheManager.create(
                repository = scope.get(),
                coroutineScope = scope.get(),
            )
        })
    }
}
