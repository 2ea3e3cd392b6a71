package app.screen2

import analytics.AnalyticsEvents
import app.ads.splash.RewardedLaunchFlow
import analytics.AnalyticsRequest as AnalyticsTracker
import app.feature.FlowRepository
import app.feature.invoke
import app.splash.SplashScreenConfig
import feature.config.FeatureConfig
import app.feature.LoadingTimeoutRepo
import app.splash.SplashScreenFeatureFlag
import flow.state.FlowProvider
import flow.state.Msgs
import kotlin.time.TimeSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object ScreenLoadTimeFlow : ScreenFlowAction {

  override fun toString(): String = Msgs.commandName(this)

  class ScreenLoadTimeFlowFactory(
    private val statsRepo: LoadingTimeoutRepo,
    private val configRepo: AnalyticsTracker,
    private val delayer: TimeSource
  ) : FlowProvider<ScreenLoadTimeFlow> {

    /**
     * The form the splash module writes: the loading timeout is read from the splash feature
     * config in [repo], and the load-time event goes out through the splash [request].
     */
    constructor(
      repo: FlowRepository,
      request: AnalyticsTracker,
      connectivity: TimeSource,
    ) : this(
      LoadingTimeoutRepo { flag -> repo(flag) as FeatureConfig<SplashScreenConfig> },
      request,
      connectivity,
    )


    override fun createFlow(action: ScreenLoadTimeFlow): Flow<Any> {
      return flow {
        // The mark is taken before the config fetch, so fetch time counts against the timeout.
        // With a 3 s timeout and a 1 s fetch, the wait is 2 s.
        val timer = delayer.markNow()

        // 1. Get the screen loading timeout from the config.
        val config = statsRepo.fetch(SplashScreenFeatureFlag.INSTANCE)
        val screenLoadingTimeout = config.extra.screenLoadingTimeout
        val timeLeft = screenLoadingTimeout - timer.elapsedNow()

        // 2. If we still have time left to wait until timeout, delay until that.
        if (timeLeft.isPositive()) {
          delay(timeLeft)
        }

        // 3. Send analytics event to report the time taken to load the screen.
        configRepo.track(
          AnalyticsEvents.loadTime("screen_load_time_limit", timer.elapsedNow().inWholeMilliseconds)
        )

        // 4. Send the launch message.
        emit(RewardedLaunchFlow)
      }
    }
  }
}
