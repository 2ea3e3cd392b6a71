/*
 * Resolves address bar input with the SearchUrlResolver from Koin and checks each kind of input.
 */
package app.search

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** What the address bar's input becomes. */
@RunWith(RobolectricTestRunner::class)
class SearchUrlResolverTest {
    @After
    fun tearDown() = host.endApp()

    @Test
    fun anAddressStaysAHostGainsHttpsAndTheRestIsSearched() {
        val resolver = GlobalContext.get().get<SearchUrlResolver>()
        // A full URL with a scheme, an IP address and a port is returned unchanged.
        assertEquals("http://127.0.0.1:8080/a", resolver.resolve("http://127.0.0.1:8080/a"))
        assertEquals("https://example.com", resolver.resolve("example.com"))
        // Free text becomes a percent-encoded search query: the space becomes %20 and & becomes
        // %26, so it cannot split the query.
        assertEquals("https://google.com/search?q=two%20words%26more", resolver.resolve("two words&more"))
    }
}
