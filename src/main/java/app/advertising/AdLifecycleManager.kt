/*
 * Tracks created FragmentActivity instances through activity lifecycle callbacks and uses the
 * newest live one as the host for loading ads. Two flows, collected in the supplied scope, drive
 * the work. Unavailable or Impression state events trigger an interstitial load through
 * adUnitStore, and banner placements are passed to adSettingsStore. Each request first waits until
 * the chosen activity is at least created and hands it to adLoader in a FragmentHostConfig. Only
 * then does it launch the specific handler in the supplied scope. An event that arrives while no
 * tracked activity exists is dropped.
 */
package app.advertising

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import ads.SuspendRequestHandler

import adloader.ScopedHandler
import adloader.TracedHandler

import advertising.AdEvent

import app.ads.placement.BannerPlacement

import flow.state.EventConsumer

import fragment.host.FragmentHostConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

import java.lang.ref.WeakReference

class AdLifecycleManager(
  stateEvents: Flow<EventConsumer>,
  bannerEvents: Flow<BannerPlacement>,
  private val adLoader: SuspendRequestHandler,
  private val adSettingsStore: ScopedHandler,
  private val adUnitStore: TracedHandler,
  private val scope: CoroutineScope,
) : Application.ActivityLifecycleCallbacks {

  // Weak references so that destroyed activities are not kept alive.
  private val activities = mutableListOf<WeakReference<FragmentActivity>>()

  /**
   * Both collections start at construction, so events can arrive before onActivityCreated has
   * recorded any activity.
   */
  init {
    // The cast throws for any consumed payload that is not an AdEvent.
    stateEvents
      .onEach { it.consume(this::class.qualifiedName) { e -> handleInterstitialAdStateIfNecessary(e as AdEvent) } }
      .launchIn(scope)

    bannerEvents
      .onEach(this::loadBannerAd)
      .launchIn(scope)
  }

  // Picks the most recent activity, preferring resumed over started over created.
  private fun findForegroundActivity(): FragmentActivity? {
    // The states nest, so a resumed activity also counts as started. For example, with activities
    // [A created, B resumed, C started] the result is B, and without B it is C.
    return findActivityInState(Lifecycle.State.RESUMED)
      ?: findActivityInState(Lifecycle.State.STARTED)
      ?: findActivityInState(Lifecycle.State.CREATED)
  }

  private fun handleInterstitialAdStateIfNecessary(event: AdEvent) {
    // Only these two cases start an interstitial load, and every other event is ignored.
    when (event) {
      is AdEvent.Unavailable, is AdEvent.Impression -> launchInActivityScope {
        val level = LogLevel.DEBUG
        val tags = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = { LogMessage.Text("load interstitial ad for ${event.adPlaceId}") }
        val logger = Logger2.current().takeIf { it.isLoggable(level) }
        logger?.log(level, tags.prefixMessage(LogTags.getClassTag(this@AdLifecycleManager)), message(logger.context))

        adUnitStore.handle(event.adPlaceId)
      }

      else -> return
    }
  }

  private fun launchInActivityScope(block: suspend () -> Unit) {
    // With no tracked activity the block never runs and the event is lost.
    val activity = findForegroundActivity() ?: return
    // This suspends while the activity is below CREATED, so the host is never configured for a
    // not-yet-created activity.
    activity.lifecycleScope.launchWhenCreated {
      val level = LogLevel.DEBUG
      val tags = MessagePrefix.NoPrefix
      val message: (LogContext) -> LogMessage = { LogMessage.Text("Starting ad initialization") }
      val logger = Logger2.current().takeIf { it.isLoggable(level) }
      logger?.log(level, tags.prefixMessage(LogTags.getClassTag(this@AdLifecycleManager)), message(logger.context))

      // The host configuration is awaited before the block is launched, so each handler runs after
      // adLoader has received the activity.
      adLoader.handleRequest(
        FragmentHostConfig(
          host = activity
        )
      )

      // The block runs in the manager's scope rather than the activity's lifecycleScope, so
      // destroying the activity does not cancel it.
      scope.launch {
        block()
      }
    }
  }

  private fun findActivityInState(state: Lifecycle.State): FragmentActivity? {
    // Reversed order makes the most recently created activity win, and entries whose referent was
    // collected are skipped.
    return activities.asReversed().firstOrNull {
      val activity = it.get()
      activity != null && activity.lifecycle.currentState.isAtLeast(state)
    }?.get()
  }

  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    if (activity is FragmentActivity) {
      // Other Activity types are not tracked and can never host ads.
      activities.add(WeakReference(activity))
    }
  }

  private fun loadBannerAd(it: BannerPlacement) {
    launchInActivityScope {
      val level = LogLevel.DEBUG
      val tags = MessagePrefix.NoPrefix
      val message: (LogContext) -> LogMessage = { _ -> LogMessage.Text("load banner ad for ${it.adPlaceId}") }
      val logger = Logger2.current().takeIf { logger -> logger.isLoggable(level) }
      logger?.log(level, tags.prefixMessage(LogTags.getClassTag(this@AdLifecycleManager)), message(logger.context))

      adSettingsStore.handle(it.adPlaceId)
    }
  }

  override fun onActivityDestroyed(activity: Activity) {
    activities.removeAll {
      // Cleared references are pruned here too, which keeps the list from growing.
      it.get() == activity || it.get() == null
    }
  }

  /**
   * No-op, because only creation and destruction change the tracked list.
   */
  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityResumed(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
  }

  override fun onActivityStarted(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }
}
