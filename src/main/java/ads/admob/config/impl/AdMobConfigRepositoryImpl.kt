package ads.admob.config.impl

import ads.admob.config.AdMobConfigRepository
import advertising.AdMobPlacementConfig
import app.cache.CacheEntry
import app.content.FlowSource
import app.decoding.TextDecoder
import app.feature.FlowRepository
import app.provider.ClientProvider
import app.remoteconfig2.HttpClient
import app.state4.StateStore
import app.state4.typed
import app.store.AdConfigStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Builds an [AdMobConfigRepository] under the parameter names the AdMob Koin module uses:
 * [decoder] decodes URL-encoded ad-unit ids, [configFetcher] fetches a placement config from a
 * base URL, [resultCollector] gives the remote AdMob feature config, [cacheMonitor] the local
 * default configs, [debugDataProvider] the option resolver, [currentTimeMillisProvider] the
 * current time, [config] the placement-config cache, [decodeDispatcher] the refresh dispatcher,
 * and [enabledChecker] the scope that seeds the cache with the default config.
 */
internal fun AdMobConfigRepositoryImpl(
    decoder: TextDecoder,
    configFetcher: AdConfigStore,
    resultCollector: FlowRepository,
    cacheMonitor: HttpClient,
    debugDataProvider: FlowSource,
    decodeDispatcher: CoroutineDispatcher,
    currentTimeMillisProvider: ClientProvider,
    config: StateStore,
    enabledChecker: CoroutineScope,
): AdMobConfigRepository = AdMobConfigRepository(
    remoteFetcher = decoder,
    configStore = configFetcher,
    configSource = resultCollector,
    defaultConfigSource = cacheMonitor,
    ioDispatcher = debugDataProvider,
    targetingProvider = currentTimeMillisProvider,
    cache = config.typed<CacheEntry<AdMobPlacementConfig>>(),
    dispatcher = decodeDispatcher,
    launchScope = enabledChecker,
)
