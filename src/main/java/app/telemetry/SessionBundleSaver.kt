/*
 * Turns an event's parameters into an Android Bundle and then logs the event by name with that
 * Bundle.
 */
package app.telemetry

import analytics.Event
import android.os.Bundle
import app.analytics2.AnalyticsLogger
import app.bundle.BundleConverter
import app.contracts.BundleSaver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionBundleSaver(
	private val analyticsLogger: AnalyticsLogger,
	private val bundleConverter: BundleConverter,
	private val dispatcher: CoroutineContext = Dispatchers.IO,
) : BundleSaver {

	override suspend fun saveBundle(event: Event) {
		// Only the conversion runs on the injected dispatcher, IO by default; logEvent runs back
		// in the caller's context.
		val bundle: Bundle = withContext(dispatcher) {
			bundleConverter.toBundle(event.params)
		}
		analyticsLogger.logEvent(event.name, bundle)
	}
}
