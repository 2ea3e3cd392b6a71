/*
 * Builds a trace named "connect" with six parameters and measures it with the TraceMeter from
 * Koin. The measure is expected to throw IllegalArgumentException, while the sink keeps only the
 * first five parameters, in order.
 */
package app.telemetry

import analytics.EventSink
import analytics.ResultParam
import analytics.TraceData
import app.contracts.TraceMeter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Traces as App's Koin measures them, on Firebase Performance. */
@RunWith(RobolectricTestRunner::class)
class TraceMeasurerTest {
    @After
    fun tearDown() = host.endApp()

    @Test
    fun aTraceKeepsAtMostFiveAttributes() {
        var sink: EventSink? = null
        val trace = TraceData.create("connect") {
            // sink captures the builder's receiver, so its listeners can be read after measuring
            // fails.
            sink = this
            (1..6).forEach { addParam(ResultParam.FACTORY.create("key_$it", "value")) }
        }
        assertThrows(IllegalArgumentException::class.java) { runBlocking { GlobalContext.get().get<TraceMeter>().measureTrace(trace) } }
        // key_6 is the one left out, and the first five keys keep their insertion order.
        assertEquals((1..5).map { "key_$it" }, sink!!.listeners.map { (it as ResultParam).key })
    }
}
