/*
 * Loads a Firebase Remote Config through initGate, turns it into a map via the store source and
 * publishes that map through a state flow. When initGate's initializer runs, it loads the config
 * and stores its map. loadIfNecessary fetches again and stores a fresh map only when activation
 * returns true. configFlow replays the latest non-empty map, and if none arrives within five
 * seconds of sharing starting, it logs an error and calls initialize.
 */
package app.timeouts

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.datetime.Instant
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.cache.CacheResult
import app.cache.CacheResultKt
import logging.AppLog
import remoteconfig.RemoteConfigLoader
import app.store.StoreSource
import app.provider.ClientProvider

class RemoteConfigRepository(
    private val client: RemoteConfigLoader,
    private val sources: List<ads.AdSource>,
    private val fetcher: StoreSource,
    private val clock: ClientProvider,
    scope: CoroutineScope,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default,
    private val ioDispatcher: CoroutineContext = Dispatchers.IO,
) {

    private val initGate =
        InitGate(
            object : InitGate.Initializer {
                // Stores the map before returning the config, so callers of initGate.await() find
                // stateFlow already updated unless the store source returned an empty map.
                override suspend fun initialize(): FirebaseRemoteConfig {
                    AppLog.info("initialize")

                    val config = client.load()
                    fetchAndStore(config)

                    return config
                }
            }
        )

    /**
     * Starts empty, and NonEmptyFlow hides that start, so collectors see only maps produced by
     * fetchAndStore.
     */
    private val stateFlow = MutableStateFlow<Map<String, Any>>(emptyMap())

    val configFlow: SharedFlow<Map<String, Any>> =
        NonEmptyFlow(stateFlow)
            .distinctUntilChanged()
            .onStart {
                // Give an already running load a moment; initialize if nothing arrives in time.
                val loaded = withTimeoutOrNull(5.seconds) {
                    stateFlow.first { it.isNotEmpty() }
                }
                // A null result means five seconds passed without any non-empty map reaching
                // stateFlow.
                if (loaded == null) {
                    AppLog.error(IllegalStateException("Remote config not initialized"))
                    initialize()
                }
            }
            .shareIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(),
                replay = 1,
            )

    /**
     * Example: fetched at epoch 1000 s with maxAgeSeconds 3600 gives expiresAt 4600 s, so now 4599
     * s is fresh and 4600 s is not.
     */
    private fun isFresh(
        config: FirebaseRemoteConfig,
        maxAgeSeconds: Long = config.info.configSettings.minimumFetchIntervalInSeconds
    ): Boolean {
        val now = clock() as Instant
        val fetchedAt = Instant.fromEpochMilliseconds(config.info.fetchTimeMillis)

        val expiresAt = fetchedAt.plus(maxAgeSeconds.seconds)

        return now < expiresAt
    }

    /**
     * Runs on ioDispatcher; exceptions from initialization, the block, activation or storing come
     * back as a failed Result instead of being thrown.
     */
    private suspend fun runGuarded(
        block: suspend (FirebaseRemoteConfig) -> Boolean
    ): Result<CacheResult> = withContext(ioDispatcher) {
        runCatching {
            val config = initGate.await()

            val result = block(config)

            // The block runs first; the stored map is refreshed only when activate() yields true.
            if (config.activate().await()) {
                fetchAndStore(config)
            }

            // The block's Boolean, not the activation outcome, becomes the returned CacheResult.
            CacheResultKt.toCacheResult(result)
        }
    }

    suspend fun loadIfNecessary(): Result<CacheResult> {
        AppLog.info("loadIfNecessary")

        return runGuarded { config ->
            val isFresh = isFresh(config)
            config.fetch().await()
            isFresh
        }
    }

    private suspend fun fetchAndStore(config: FirebaseRemoteConfig) {
        val fetched = fetcher.fetch(sources, config)

        stateFlow.emit(fetched)
    }

    suspend fun initialize(): CacheResult = withContext(defaultDispatcher) {
        // Read before awaiting, so the result reports whether initialization had already happened
        // before this call.
        val wasInitialized = initGate.isInitialized()
        initGate.await()

        CacheResultKt.toCacheResult(wasInitialized)
    }

    // Passes on only non-empty config maps.
    private class NonEmptyFlow(
        private val source: Flow<Map<String, Any>>,
    ) : Flow<Map<String, Any>> {
        override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
            source.collect(NonEmptyCollector(collector))
        }
    }

    private class NonEmptyCollector(
        private val downstream: FlowCollector<Map<String, Any>>,
    ) : FlowCollector<Map<String, Any>> {
        override suspend fun emit(value: Map<String, Any>) {
            // Empty maps, including stateFlow's initial value, are dropped rather than forwarded.
            if (value.isNotEmpty()) {
                downstream.emit(value)
            }
        }
    }
}
