package app.cache

/** Kotlin form of [CacheResultKt.toCacheResult]: true is CACHE_HIT, false CACHE_MISS. */
fun Boolean.toCacheResult(): CacheResult = CacheResultKt.toCacheResult(this)
