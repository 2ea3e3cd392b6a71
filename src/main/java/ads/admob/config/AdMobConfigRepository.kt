/*
 * Keeps an AdMob placement config in a shared state store and exposes it as a flow. On
 * construction a job writes a locally loaded default into the store if no timestamped entry exists
 * yet. fetchConfig checks the cached entry against a 60-minute lifetime. When that entry has
 * expired, refreshConfigs fetches the remote advertising config, derives ad unit ids and stores
 * the first placement config that loads. Every write goes through updateCache, and a refresh waits
 * for the seed job before writing.
 */
package ads.admob.config

import advertising.AdMobAdvertisingConfig
import advertising.AdMobConfigFeature
import advertising.AdMobPlacementConfig
import advertising.loadAds
import app.cache.CacheEntry
import app.cache.CacheResult
import app.cache.isExpired
import app.content.FlowSource
import app.decoding.TextDecoder
import app.feature.FlowRepository
import app.provider.ClientProvider
import app.remoteconfig2.HttpClient
import app.result.runCatchingSuspend
import app.semantics.flow.requireMatchingOption
import app.state4.TypedStateStore as StateStore
import app.store.AdConfigStore
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.log
import session.AdSession
import time.PurchaseTime
import timeutil.initial

internal class AdMobConfigRepository(
	private val remoteFetcher: TextDecoder,
	private val configStore: AdConfigStore,
	private val configSource: FlowRepository,
	private val defaultConfigSource: HttpClient,
	private val ioDispatcher: FlowSource,
	private val targetingProvider: ClientProvider,
	private val cache: StateStore<CacheEntry<AdMobPlacementConfig>>,
	private val dispatcher: CoroutineDispatcher,
	launchScope: CoroutineScope,
) : AdSession {

	/**
	 * Entries whose timestamp is PurchaseTime.NONE are dropped, so collectors receive nothing
	 * until the seed job or a refresh has written an entry.
	 */
	private val configFlow = cache.state.filter { it.timestamp != PurchaseTime.NONE }.map { it.data }

	private val seedJob: Job

	init {
		// seeds the cache with the local default config while nothing has been cached yet
		seedJob = launchScope.launch {
			val entry = cache.state.first()
			// Any timestamped entry means a config is already cached, so the default is not
			// loaded.
			if (entry.timestamp != PurchaseTime.NONE) return@launch
			val defaultConfig = loadDefaultConfig() ?: return@launch
			updateCache(defaultConfig, PurchaseTime.initial())
		}
	}

	override fun getConfigFlow(): Flow<AdMobPlacementConfig> = configFlow

	/**
	 * Returns CACHE_HIT with no fetch while the entry is not expired; otherwise it refreshes,
	 * giving CACHE_MISS on success or the refresh's failure as is.
	 */
	override suspend fun fetchConfig(): Result<CacheResult> {
		log(LogLevel.DEBUG) { "checking if AdMob ads config should load" }
		val cachedConfig = cache.state.first()
		return if (cachedConfig.isExpired(cacheDuration, targetingProvider)) {
			log(LogLevel.DEBUG) { "cached AdMob ads config is not valid anymore" }
			refreshConfigs().map { CacheResult.CACHE_MISS }
		} else {
			log(LogLevel.DEBUG) { "cached AdMob ads config is still valid" }
			Result.success(CacheResult.CACHE_HIT)
		}
	}

	suspend fun refreshConfigs(): Result<Unit> = runCatchingSuspend(dispatcher) {
		log(LogLevel.DEBUG) { "loading AdMob ads config" }
		val remotelyConfig = configSource.fetchAdMobConfig(AdMobConfigFeature.INSTANCE)
		val adMobConfig = remotelyConfig.extra

		// The ids are tried in order; if every one fails or the list is empty, first() below
		// throws NoSuchElementException and the cache is not written.
		val adUnitIds = loadAdUnitIds(
			config = adMobConfig,
		)

		// emits the first config that loads successfully, then stops
		val placementConfig = adUnitIds.asFlow()
			.transformWhile { adUnitId ->
				configStore.fetchAdsConfig(
					sourceUrl = adUnitId,
				).onSuccess { emit(it) }.isFailure
			}
			.first()

		// Because this waits for the seeding job in init to finish, the default is always written
		// before the fetched config, and so it never overwrites it.
		seedJob.join() // suspends until seeding has finished, whether or not it wrote an entry

		// The timestamp comes from targetingProvider, the same provider fetchConfig hands to
		// isExpired when judging this entry later.
		updateCache(
			config = placementConfig,
			purchaseTime = targetingProvider.invoke() as PurchaseTime,
		)
	}.onFailure {
		log(LogLevel.WARN, it) { "an error occurred while loading AdMob ads config" }
	}

	private suspend fun loadAdUnitIds(config: AdMobAdvertisingConfig): List<String> {
		log(LogLevel.DEBUG) { "using remotely configured AdMob advertising config" }
		val adUnitIds = loadAds(
			config = config,
			source = ioDispatcher,
		)

		// Only when the config is flagged as URL-encoded is each id passed through remoteFetcher;
		// otherwise the loaded list is returned unchanged.
		return if (!config.isUrlEncoded) {
			adUnitIds
		} else {
			adUnitIds.map { remoteFetcher.decode(it) as String }
		}
	}

	private suspend fun loadDefaultConfig(): AdMobPlacementConfig? {
		log(LogLevel.DEBUG) { "loading default (local) AdMob ads config" }
		val conditionalOptions = defaultConfigSource.fetchConditionalOptions()
		val defaultConfig = conditionalOptions.requireMatchingOption<_, AdMobPlacementConfig>(
			coroutineContext = ioDispatcher
		)
		log(LogLevel.DEBUG) { "successfully loaded default (local) AdMob ads config: $defaultConfig" }
		return defaultConfig
	}

	/**
	 * Each call dispatches a new entry, which reaches configFlow subscribers only if its timestamp
	 * is not NONE.
	 */
	private suspend fun updateCache(config: AdMobPlacementConfig, purchaseTime: PurchaseTime) {
		log(LogLevel.DEBUG) { "updating AdMob ads cache" }
		cache.dispatch(CacheEntry.create(config, purchaseTime))
		log(LogLevel.DEBUG) { "successfully updated AdMob ads cache" }
	}

	private companion object {

		/**
		 * Lifetime handed to isExpired, so a cached entry counts as valid for up to 60 minutes.
		 */
		val cacheDuration = 60.minutes
	}
}
