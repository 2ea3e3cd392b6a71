/*
 * Runs a suspending block inside a Firebase Performance trace named by the caller, starting it
 * just before the block and stopping it after. The block receives the trace so it can record
 * metrics or attributes.
 */
package app.analytics2

import com.google.firebase.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.performance
import com.google.firebase.perf.metrics.Trace

public class TracePerformer(
    performanceProvider: () -> FirebasePerformance = DefaultPerformanceProvider,
) {
    private val performance by lazy(LazyThreadSafetyMode.NONE) {
        performanceProvider()
    }

    public suspend fun <T> trace(name: String, block: suspend (Trace) -> T): T {
        val trace = performance.newTrace(name)

        // Re-applies the attributes the trace already carries.
        trace.attributes.forEach { (key, value) -> trace.putAttribute(key, value) }

        trace.start()
        val result = try {
            block(trace)
        } finally {
            trace.stop()
        }

        return result
    }

    internal object DefaultPerformanceProvider : () -> FirebasePerformance {
        override fun invoke(): FirebasePerformance {
            return Firebase.performance
        }
    }
}
