package app.feature

import feature.config.AdResult

/**
 * [FlowRepository.refresh] with Kotlin blocks: [block] gets the extra of an enabled feature,
 * [fallback] that of a disabled one; the result of the block that ran is returned.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T, R> FlowRepository.refresh(key: AdResult, block: suspend (T) -> R, fallback: suspend (T) -> R): R =
    refresh(key, block as Function2<Any?, Any?, Any?>, fallback as Function2<Any?, Any?, Any?>) as R

/**
 * [FlowRepository.sync] with Kotlin blocks: [block] runs for an enabled feature, [fallback] for a
 * disabled one.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> FlowRepository.sync(key: AdResult, block: suspend (T) -> Unit, fallback: suspend (T) -> Unit) {
    sync(key, block as Function2<Any?, Any?, Any?>, fallback as Function2<Any?, Any?, Any?>)
}
