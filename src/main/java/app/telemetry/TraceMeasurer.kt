/*
 * Runs the trace block under the data's name, giving it a TraceAttributeStore that wraps the
 * performer's argument.
 */
package app.telemetry

import analytics.TraceData
import app.analytics2.TracePerformer
import app.contracts.TraceMeter

class TraceMeasurer(
	private val tracePerformer: TracePerformer
) : TraceMeter {

	override suspend fun measureTrace(data: TraceData): Unit =
		tracePerformer.trace(data.name) {
			data.block(TraceAttributeStore(it))
		}
}
