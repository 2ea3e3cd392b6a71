/*
 * Checks that fetchConfig serves the cached AdMob placement config while it is under an hour old
 * and refreshes it once older. Each case waits for the cache store to hold a timestamped entry,
 * replaces it with a default config backdated by a given age, then calls fetchConfig. run launches
 * the block on Dispatchers.Default and hands host.passTime the condition that the block has set a
 * result. If the block never finishes, run returns null.
 */
package ads.admob.config

import admob2.adMobAdvertisingQualifier
import advertising.AdMobPlacementConfig
import app.cache.CacheEntry
import app.cache.CacheResult
import app.state4.StateStore
import app.state4.typed
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The cached AdMob placement config: kept for an hour, then refreshed. */
@RunWith(RobolectricTestRunner::class)
class AdMobConfigRepositoryTest {

    @After
    fun tearDown() = host.endApp()

    private fun <T> run(block: suspend () -> T): T? {
        var result: T? = null
        CoroutineScope(Dispatchers.Default).launch { result = block() }
        host.passTime(20) { result != null }
        return result
    }

    private fun fetchWithConfig(age: Duration) = run {
        val store = GlobalContext.get().get<StateStore>(adMobAdvertisingQualifier).typed<CacheEntry<AdMobPlacementConfig>>()
        // Replacing the entry only once the store holds a timestamped one puts the backdated entry
        // after whatever the store starts with.
        store.state.first { it.timestamp != Instant.NONE }
        // With 59 minutes the entry is inside the hour and is a hit; with 61 it is past it and a
        // refresh runs.
        store.dispatch(CacheEntry.create(AdMobPlacementConfig(), Clock.System.now() - age))
        GlobalContext.get().get<AdMobConfigRepository>().fetchConfig()
    }

    @Test
    fun configIsKeptForAnHourThenRefreshed() {
        assertEquals(CacheResult.CACHE_HIT, fetchWithConfig(59.minutes)?.getOrNull())
        // The refresh runs, and fails here: the config addresses are decoded with the Android key store.
        assertTrue(fetchWithConfig(61.minutes)!!.isFailure)
    }
}
