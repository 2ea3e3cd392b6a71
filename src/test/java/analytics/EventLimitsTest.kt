/*
 * Checks the analytics event builders: share carries its name and three params in a fixed order,
 * and screenStart carries none. Values longer than 100 characters or empty, and names longer than
 * 40, are refused with IllegalArgumentException.
 */
package analytics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class EventLimitsTest {
    @Test
    fun eventsCarryTheirNameAndParams() {
        val event = AnalyticsEvents.share("vpn", "server_list", "link")
        assertEquals("share", event.name)
        assertEquals(listOf("content_type", "item_id", "method"), event.params.map { (it as Param).key })
        assertEquals(0, AnalyticsEvents.screenStart().params.size)
    }

    @Test
    fun valuesOutsideTheLengthLimitsAreRefused() {
        // 100 characters pass and 101 fail, so the limit is inclusive.
        AnalyticsEvents.selectItem("x".repeat(100))
        assertThrows(IllegalArgumentException::class.java) { AnalyticsEvents.selectItem("x".repeat(101)) }
        assertThrows(IllegalArgumentException::class.java) { AnalyticsEvents.buttonClick("") }
        assertThrows(IllegalArgumentException::class.java) { StringValidator.validateName("n".repeat(41)) }
    }
}
