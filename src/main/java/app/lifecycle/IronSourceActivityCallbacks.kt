/*
 * Forwards activity pause and resume callbacks to IronSource, but only once the callbacks have
 * been quiet for one second and only when the privacy policy is accepted. Each callback pushes an
 * event into a shared flow. A collector, launched in the constructor's scope, debounces the flow
 * so that only the last event of a burst is handled. That handler launches in the activity's
 * lifecycleScope, checks consent, and then calls IronSource. Only AppCompatActivity instances get
 * through to IronSource.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ironsource.mediationsdk.IronSource
import consent.ConsentStore
import java.lang.ref.WeakReference
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.LogTags
import logging.MessagePrefix

/**
 * Callback that is triggered on activity lifecycle changes. This callback consumes its events in a coroutine
 * and uses debounce before calling the [IronSource] pause and resume methods.
 */
class IronSourceActivityCallbacks(
  private val consentStore: ConsentStore,
  scope: CoroutineScope
) :
  Application.ActivityLifecycleCallbacks {

  /**
   * The unbounded extra buffer lets tryEmit succeed whenever the collector is subscribed. There is
   * no replay, so events emitted before the collector starts are lost.
   */
  private val eventFlow = MutableSharedFlow<ActivityEvent>(extraBufferCapacity = Int.MAX_VALUE)

  init {
    // For example, if activity A pauses and B resumes 200 ms later, only ResumedEvent(B) reaches
    // the handler, so IronSource is not paused while moving between screens.
    eventFlow
      .debounce(1.seconds)
      .onEach {
        when (it) {
          is PausedEvent -> it.activity?.let { activity -> pauseIronSourceInternal(activity) }
          is ResumedEvent -> it.activity?.let { activity -> resumeIronSourceInternal(activity) }
        }
      }
      .launchIn(scope)
  }

  /** Logs the message built by [message] under a tag derived from [source] when [level] is enabled. */
  private inline fun log(level: LogLevel, source: Any, message: (LogContext) -> LogMessage) {
    val logger = Logger2.current()
    if (logger.isLoggable(level)) {
      logger.log(level, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(source)), message(logger.context))
    }
  }

  /**
   * Activities that are not AppCompatActivity are logged and then ignored. The consent check runs
   * in the activity's lifecycleScope, so it is dropped if that activity is destroyed first.
   */
  private suspend fun pauseIronSourceInternal(activity: Activity) {
    log(LogLevel.DEBUG, activity) { LogMessage.Text("onActivityPausedInternal: $activity") }
    if (activity is AppCompatActivity) {
      activity.lifecycleScope.launch {
        if (consentStore.isPrivacyPolicyAccepted()) {
          IronSource.onPause(activity)
        } else {
          log(LogLevel.WARN, this) { LogMessage.Text("onActivityPaused: cannot set Iron Source to paused state because user has not agreed to our privacy policy") }
        }
      }
    }
  }

  /**
   * Mirrors pauseIronSourceInternal, but calls IronSource.onResume once consent is confirmed.
   */
  private suspend fun resumeIronSourceInternal(activity: Activity) {
    log(LogLevel.DEBUG, activity) { LogMessage.Text("onActivityResumedInternal: $activity") }
    if (activity is AppCompatActivity) {
      activity.lifecycleScope.launch {
        if (consentStore.isPrivacyPolicyAccepted()) {
          IronSource.onResume(activity)
        } else {
          log(LogLevel.WARN, this) { LogMessage.Text("onActivityResumed: cannot set Iron Source to resumed state because user has not agreed to our privacy policy") }
        }
      }
    }
  }

  override fun onActivityPaused(activity: Activity) {
    log(LogLevel.DEBUG, this) { LogMessage.Text("onActivityPaused: $activity") }
    // tryEmit does not suspend, so this main-thread callback returns at once and the debounced
    // collector does the work later.
    eventFlow.tryEmit(PausedEvent(activity))
  }

  override fun onActivityResumed(activity: Activity) {
    log(LogLevel.DEBUG, this) { LogMessage.Text("onActivityResumed: $activity") }
    eventFlow.tryEmit(ResumedEvent(activity))
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityStopped(activity: Activity) {}

  override fun onActivityDestroyed(activity: Activity) {}

  private sealed class ActivityEvent(activity: Activity) {
    /**
     * The weak reference keeps queued events from holding a finished activity in memory. Once it
     * is collected, activity is null and the handler skips the event.
     */
    private val activityRef = WeakReference(activity)

    val activity: Activity?
      get() = activityRef.get()
  }

  private class PausedEvent(activity: Activity) : ActivityEvent(activity)

  private class ResumedEvent(activity: Activity) : ActivityEvent(activity)
}
