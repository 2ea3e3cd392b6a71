/*
 * Drives BillingRepository with a clock the test moves by hand and TestStore as its client. Both
 * dispatchers are Unconfined, so each load runs inline. The store's purchase query count shows
 * when the cache is treated as stale.
 */
package app.billing3

import android.app.Application
import app.provider.ClientProvider
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingRepositoryTest {
    /**
     * A fixed start instant; the provider returns the current value of now on each call.
     */
    private var now = Instant.fromEpochMilliseconds(1_700_000_000_000)
    private val store = TestStore()
    private val repository = BillingRepository(
        RuntimeEnvironment.getApplication(), object : ClientProvider { override fun invoke() = now },
        clientFactory = { store }, mainDispatcher = Dispatchers.Unconfined, ioDispatcher = Dispatchers.Unconfined,
    )

    @Test
    fun purchasesAreQueriedAgainOnlyOnceTheirCacheIsFiveMinutesOld() = runBlocking {
        repository.loadPurchasesIfNecessary("subs")
        // 4 minutes old: the cache is still used, so the count stays at 1.
        now += 4.minutes
        repository.loadPurchasesIfNecessary("subs")
        assertEquals(1, store.purchaseQueries)
        // 6 minutes old in all, past five, so a second query runs.
        now += 2.minutes
        repository.loadPurchasesIfNecessary("subs")
        assertEquals(2, store.purchaseQueries)
    }
}
