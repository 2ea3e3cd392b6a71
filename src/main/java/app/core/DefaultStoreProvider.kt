package app.core

import store.StoreSource

/**
 * The StoreProvider built by StoreProvider.FACTORY: a [FlowSource] whose upstream is a new
 * collection of [source] for every observed condition.
 */
class DefaultStoreProvider(source: StoreSource) : StoreProvider by FlowSource({ source() })
