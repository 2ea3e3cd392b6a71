package app.tracker

import analytics.TraceBlock

/**
 * A trace block that adds its parameters to each analytics event it wraps. The type arguments
 * name the key and value types of the traced parameters; the block itself is a [TraceBlock].
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Tracker<K, V, K2, V2> = TraceBlock
