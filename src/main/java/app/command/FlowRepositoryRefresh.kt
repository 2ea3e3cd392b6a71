package app.command

import app.dynamic.content.DynamicContentRef
import app.feature.FlowRepository
import app.feature.refresh
import feature.config.AdResult

/**
 * [FlowRepository.refresh] under the names the commands use: [refFn] maps the extra of an enabled
 * feature [ref], [signatureFn] that of a disabled one.
 */
internal suspend fun <T, R> FlowRepository.refresh(
    ref: AdResult,
    refFn: suspend (T) -> R,
    signatureFn: suspend (T) -> R,
): R = refresh(key = ref, block = refFn, fallback = signatureFn)

/** The shared empty content reference (TraceNames.getEmptyTag). */
internal fun emptyTag(): DynamicContentRef = TraceNames.getEmptyTag()
