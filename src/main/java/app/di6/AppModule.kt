/*
 * Builds a Koin module in which a factory creates a StoreProvider from the StoreSource on each
 * request. register is then called for CacheItem with verticalSize() and for ImageCacheItem with
 * horizontalSize(), each supplied that StoreProvider.
 */
package app.di6

import app.cache.CacheItem
import app.cache.ImageCacheItem
import app.core.StoreProvider
import app.di.dynamic.register
import app.dynamic.screensize.horizontalSize
import app.dynamic.screensize.verticalSize
import store.StoreSource
import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module = module {
    factory { get<StoreSource>().let { StoreProvider.create(it) } }

    register(CacheItem::class, verticalSize()) { get<StoreProvider>() }
    register(ImageCacheItem::class, horizontalSize()) { get<StoreProvider>() }
}
