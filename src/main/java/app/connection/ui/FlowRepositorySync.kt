package app.connection.ui

import app.feature.FlowRepository
import app.feature.sync
import feature.config.AdResult

/**
 * [FlowRepository.sync] with blocks that do not read the feature's extra: [block] runs when the
 * feature [key] is enabled, [fallback] when it is disabled.
 */
internal suspend fun FlowRepository.sync(key: AdResult, block: suspend () -> Unit, fallback: suspend () -> Unit) {
    sync<Any?>(key, { block() }, { fallback() })
}
