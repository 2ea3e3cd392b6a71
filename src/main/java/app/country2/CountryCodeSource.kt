package app.country2

import analytics.EventSink
import analytics.AnalyticsStringData
import analytics.ResultParam
import analytics.KeyValidator
import app.country.detect.SessionFactory
import app.remoteconfig.Tracker
import analytics.TraceBlock
import kotlinx.coroutines.flow.first

internal class CountryCodeSource(
    private val factory: SessionFactory,
) {

    /**
     * Only the first value from the session flow is used, so this suspends until one is emitted.
     */
    private suspend fun fetchCountryCode(): String {
        val decodedCode = factory().first()

        // An empty code is sent as "UNKNOWN", so the analytics value is never empty.
        return decodedCode.ifEmpty { "UNKNOWN" }
    }

    fun createFlowFactory(): Tracker = Tracker { wrapWithContext(it) }

    private fun wrapWithContext(
        block: suspend EventSink.() -> Unit,
    ): suspend EventSink.() -> Unit = TraceBlock.wrap {
        removeParam(
            resultParam = ResultParam(
                key = KeyValidator.validateKey(
                    value = "country_code",
                ),
                value = AnalyticsStringData.validate(
                    value = fetchCountryCode(),
                ),
            ),
        )
    }.invoke(block)
}
