/*
 * Checks that the browser feature flag follows Firebase Remote Config through
 * RemoteConfigRepository: off from the defaults after initialize, on once a fetched config is
 * planted and loaded. fetchedNow writes that config straight into Remote Config's fetched cache
 * and records a successful fetch at the current time. The second test builds repositories with
 * fixed clocks to find the moment a fetch stops being served from the cache.
 */
package app.timeouts

import app.cache.CacheResult
import app.feature.FlowRepository
import app.feature.refresh
import app.features.BrowserFeatureFlag
import app.provider.ClientProvider
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.remoteConfig
import java.util.Date
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.tasks.await
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import host.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Remote config as App loads it: Firebase Remote Config's defaults and fetched values, on to the feature flags. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = host.endApp()

    /**
     * A fetch made now, with the browser feature on: Remote Config keeps it as its fetched config and,
     * within the minimum fetch interval, serves fetch() from it (no server stands behind the local options).
     */
    private fun fetchedNow() = offMain {
        val config = Firebase.remoteConfig
        // Reads FirebaseRemoteConfig's private fields by reflection; the !! fails the call if a
        // field holds null.
        fun field(name: String) = FirebaseRemoteConfig::class.java.getDeclaredField(name).apply { isAccessible = true }.get(config)!!
        val now = Date()
        // The browser flag's key holds an enabled feature with an empty extra object.
        val fetched = mapOf(BrowserFeatureFlag.INSTANCE.id to """{"isEnabled":"true","extra":{}}""")
        (field("fetchedConfigsCache") as ConfigCacheClient).put(ConfigContainer.newBuilder().replaceConfigsWith(fetched).withFetchTime(now).build()).await()
        field("frcMetadata").let { it.javaClass.getDeclaredMethod("updateLastFetchAsSuccessfulAt", Date::class.java).apply { isAccessible = true }.invoke(it, now) }
    }

    /**
     * The two lambdas give true and false, so the result reads as whether the browser feature is
     * on.
     */
    private fun browserEnabled() = offMain { koin.get<FlowRepository>().refresh(BrowserFeatureFlag.INSTANCE, { _: Any? -> true }, { _: Any? -> false }) }

    @Test
    fun defaultsAndThenAFetchedValueReachTheBrowserFlag() {
        val repository = koin.get<RemoteConfigRepository>()
        // initialize runs first, so the flag reads the defaults before any fetched value exists.
        offMain { repository.initialize() }
        assertEquals(false, browserEnabled())

        fetchedNow()
        // The planted fetch lies within the minimum fetch interval, so loadIfNecessary reports
        // CACHE_HIT instead of fetching.
        assertEquals(CacheResult.CACHE_HIT, offMain { repository.loadIfNecessary() }.getOrThrow())
        assertEquals(true, browserEnabled())
    }

    @Test
    fun aFetchIsStaleOnceTheMinimumFetchIntervalHasPassed() {
        fetchedNow()
        val fetchedAt = Clock.System.now()
        fun loadAt(now: Instant) =
            offMain { RemoteConfigRepository(koin.get(), koin.getAll(), koin.get(), ClientProvider { now }, MainScope()).loadIfNecessary() }.getOrThrow()
        // 3599 seconds after the fetch is still a hit and 3601 seconds is a miss, which puts the
        // staleness boundary at one hour.
        assertEquals(CacheResult.CACHE_HIT, loadAt(fetchedAt + 3599.seconds))
        assertEquals(CacheResult.CACHE_MISS, loadAt(fetchedAt + 3601.seconds))
    }
}
