/*
 * Provides a TraceBlock whose blocks are combined, through TraceBlock.andThen, with a step that
 * calls removeParam with a country_code entry. That entry's value comes from the first code
 * emitted by the session factory.
 */
package app.country2

import analytics.EventSink
import analytics.AnalyticsStringData
import analytics.ResultParam
import analytics.KeyValidator
import app.country.detect.SessionFactory
import analytics.TraceBlock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class CountryCodeSource(
    private val sessionFactory: SessionFactory,
) {

    private suspend fun fetchCountryCode(): String {
        @Suppress("UNCHECKED_CAST")
        val decodedCode = (sessionFactory() as Flow<String>).first()

        // first() suspends until a code arrives; an empty string becomes "UNKNOWN", so the
        // analytics value is never blank.
        return decodedCode.ifEmpty { "UNKNOWN" }
    }

    fun createFlowFactory(): TraceBlock = object : TraceBlock {
        override fun invoke(f: suspend EventSink.() -> Unit) = wrapWithContext(f)
    }

    /**
     * fetchCountryCode runs inside the combined block, so the code is read each time that block
     * runs, not when the TraceBlock is created.
     */
    private fun wrapWithContext(
        block: suspend EventSink.() -> Unit,
    ): suspend EventSink.() -> Unit = TraceBlock.andThen {
        removeParam(
            ResultParam.FACTORY.create(
                KeyValidator.validateKey(
                    "country_code",
                ),
                AnalyticsStringData.validate(
                    fetchCountryCode(),
                ),
            ),
        )
    }.invoke(block)
}
