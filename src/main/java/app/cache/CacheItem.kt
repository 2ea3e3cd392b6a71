package app.cache

/** The screen-height condition (ScreenHeight(<dp>)), under the name the screen-size module registers it by. */
typealias CacheItem = app.dynamic.dimension.HeightDp

/** The screen-width condition (ScreenWidth(<dp>)), under the name the screen-size module registers it by. */
typealias ImageCacheItem = app.dynamic.dimension.WidthDp
