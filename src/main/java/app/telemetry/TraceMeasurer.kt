package app.telemetry

import analytics.TraceData
import app.analytics2.TracePerformer
import app.domain.TraceMeasurement

class TraceMeasurer(
	private val dataSource: TracePerformer
) : TraceMeasurement {

	override suspend fun measureTrace(data: TraceData): Unit =
		dataSource.trace(data.name) {
			// Each trace hands its block a new TraceAttributeStore wrapping trace's argument.
			data.block(TraceAttributeStore(it))
		}
}
