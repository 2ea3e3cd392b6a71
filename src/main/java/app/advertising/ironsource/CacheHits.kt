@file:JvmName("CacheHits")

package app.advertising.ironsource

import app.cache.CacheResult

/**
 * Result.success(CACHE_HIT) as the boxed kotlin.Result that Kotlin callers of the Java
 * SuspendHandler expect; Java cannot box a Result itself.
 */
fun boxedCacheHit(): Any = Result.success(CacheResult.CACHE_HIT)
