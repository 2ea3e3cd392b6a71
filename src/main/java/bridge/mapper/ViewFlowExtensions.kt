/*
 * Kotlin receiver-style wrappers that forward to observeOnView(context, result, callback) and
 * ActionMapper.mapAction without adding logic.
 */
@file:JvmName("ViewFlowExtensions")

package bridge.mapper

import app.resolve.FlowResult
import app.resolve.OptionSource
import ui.dynamic.DynamicContext

/** Receiver forms of [observeOnView] and [ActionMapper.mapAction]. */
@JvmName("observeOnViewOf")
fun <T> DynamicContext.observeOnView(result: FlowResult<T>, callback: (T) -> Unit) =
    observeOnView(this, result, callback)

@JvmName("observeResultOnView")
fun <T> FlowResult<T>.observeOnView(context: DynamicContext, callback: (T) -> Unit) =
    observeOnView(context, this, callback)

/**
 * Unchecked: the element type is not verified here, so a mismatch fails only where a value is
 * read.
 */
@Suppress("UNCHECKED_CAST")
fun <T> DynamicContext.action(source: OptionSource<T>): FlowResult<T> =
    ActionMapper.mapAction(this, source) as FlowResult<T>
