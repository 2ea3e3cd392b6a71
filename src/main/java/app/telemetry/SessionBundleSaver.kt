package app.telemetry

import analytics.Event
import android.os.Bundle
import app.analytics2.AnalyticsLogger
import app.bundle.BundleConverter
import app.domain.BundleSaver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionBundleSaver(
	private val store: AnalyticsLogger,
	private val repository: BundleConverter,
	private val dispatcher: CoroutineContext = Dispatchers.IO,
) : BundleSaver {

	override suspend fun saveBundle(event: Event) {
		// Only the parameter conversion runs on dispatcher (IO by default); logEvent runs back on
		// the caller's context.
		val bundle: Bundle = withContext(dispatcher) {
			repository.toBundle(event.params)
		}
		store.logEvent(event.name, bundle)
	}
}
