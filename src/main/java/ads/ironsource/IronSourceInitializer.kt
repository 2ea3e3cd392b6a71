/*
 * Initializes the IronSource SDK at most once and lets every ad request wait for it. handleRequest
 * times initIfNeeded, reports a cache hit or miss, and hands the timed event to the ad scope. The
 * state flow moves from NOT_INITIALIZED to INITIALIZING to INITIALIZED, and only initWithActivity
 * writes it. The first request launches initialization and then waits. Later requests either wait
 * or return at once. Initialization counts as finished only after both the SDK callback and
 * consent have arrived.
 */
package ads.ironsource

import ads.SuspendRequestHandler
import analytics.loadTimeEvent
import android.app.Activity
import app.cache.CacheResult
import app.cache.outcome.emitCacheResult
import app.events2.ParametersSource
import fragment.host.FragmentHostConfig
import com.ironsource.adapters.supersonicads.SupersonicConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.InitializationListener
import consent.ConsentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.LogTags
import logging.MessagePrefix
import logging.log
import scope.AdScope

internal class IronSourceInitializer(
  private val configs: suspend () -> String,
  private val scope: AdScope,
  private val consentProvider: ConsentProvider,
  private val platformsProvider: IronSourcePlatformsProvider = IronSourcePlatformsProvider,
  private val coroutineScope: CoroutineScope,
) : SuspendRequestHandler {

  private val state = MutableStateFlow(InitState.NOT_INITIALIZED)

  val stateFlow: StateFlow<InitState> = state.asStateFlow()

  override suspend fun handleRequest(parameters: ParametersSource) {
    // The load-time event measures the whole wait, so a first or concurrent request records the
    // full initialization time.
    val event = loadTimeEvent(name = "ads_init_ironsource") {
      initIfNeeded(parameters)
        .also { emitCacheResult(it) }
    }

    scope.execute(event)
  }

  private suspend fun awaitInitialized() {
    // StateFlow.first returns at once if the value is already INITIALIZED. If the SDK callback or
    // consent never arrives, every caller stays suspended here.
    state.first { it == InitState.INITIALIZED }
  }

  private suspend fun initIfNeeded(parameters: ParametersSource): CacheResult {
    return when (state.value) {
      InitState.NOT_INITIALIZED -> {
        val message: (LogContext) -> LogMessage = {
          LogMessage.Text("Initializing IronSource sdk for: ${(parameters as FragmentHostConfig).host::class.simpleName}")
        }
        Logger2.current().takeIf { it.isLoggable(LogLevel.DEBUG) }?.let { logger ->
          logger.log(LogLevel.DEBUG, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
        }

        // The parameters must be a FragmentHostConfig, or the cast throws. Initialization runs in
        // the injected coroutineScope, so cancelling this request cancels only its own wait and
        // not the SDK setup.
        coroutineScope.launch { initWithActivity((parameters as FragmentHostConfig).host) }

        awaitInitialized()

        // A request that had to wait reports CACHE_MISS, even though it waited on the same single
        // initialization as other requests.
        CacheResult.CACHE_MISS
      }

      InitState.INITIALIZING -> {
        val message: (LogContext) -> LogMessage = {
          LogMessage.Text("IronSource sdk initialization is in progress")
        }
        Logger2.current().takeIf { it.isLoggable(LogLevel.DEBUG) }?.let { logger ->
          logger.log(LogLevel.DEBUG, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
        }

        awaitInitialized()

        CacheResult.CACHE_MISS
      }

      InitState.INITIALIZED -> {
        val message: (LogContext) -> LogMessage = {
          LogMessage.Text("IronSource sdk already been initialized")
        }
        Logger2.current().takeIf { it.isLoggable(LogLevel.DEBUG) }?.let { logger ->
          logger.log(LogLevel.DEBUG, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
        }

        // CACHE_HIT is reported only when nothing had to be awaited.
        CacheResult.CACHE_HIT
      }
    }
  }

  private suspend fun initWithActivity(activity: Activity) {
    val currentState = state.value

    // A launch that finds the state already past NOT_INITIALIZED is dropped, so init and the
    // consent wait run at most once per launch sequence.
    if (currentState != InitState.NOT_INITIALIZED) {
      val message: (LogContext) -> LogMessage = {
        LogMessage.Text("IronSource sdk initialization duplicate launch. Ignoring")
      }
      Logger2.current().takeIf { it.isLoggable(LogLevel.WARN) }?.let { logger ->
        logger.log(LogLevel.WARN, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
      }

      return
    }

    // INITIALIZING is set before the SDK call, so requests that arrive during setup take the
    // waiting branch instead of launching again.
    state.emit(InitState.INITIALIZING)

    initSdk(activity, "YOUR_IRONSOURCE_APP_KEY")

    // Waiters are released only after consent is granted, not as soon as the SDK reports
    // completion.
    consentProvider.awaitConsent()

    val message: (LogContext) -> LogMessage = {
      LogMessage.Text("IronSource initialization finished")
    }
    Logger2.current().takeIf { it.isLoggable(LogLevel.DEBUG) }?.let { logger ->
      logger.log(LogLevel.DEBUG, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
    }

    state.emit(InitState.INITIALIZED)
  }

  private suspend fun initSdk(
    activity: Activity,
    appKey: String,
    adUnits: Array<IronSource.AD_UNIT> = emptyArray(),
  ) {
    // Suspends until IronSource calls onInitializationComplete. With the default empty adUnits
    // array, no ad units are named in the init call.
    suspendCancellableCoroutine<Unit> { continuation ->
      platformsProvider.attach(activity)

      SupersonicConfig.getConfigObj().setClientSideCallbacks(true)

      // The user id is set from the advertiser id before init is called.
      IronSource.setUserId(IronSource.getAdvertiserId(activity))

      IronSource.init(activity, appKey, object : InitializationListener {
        override fun onInitializationComplete() {
          continuation.resume(Unit)
        }
      }, *adUnits)

      IronSource.shouldTrackNetworkState(activity, true)
    }
  }

}
