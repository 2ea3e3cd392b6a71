/*
 * A VpnService that turns start and stop intents into events for a store built from
 * SuperProtoState and an injected StateRouter. The store runs in the coroutine scope of the
 * service's own lifecycle. The companion builds intents with the action strings that
 * onStartCommand checks. A start intent becomes a StartVpnEvent with its parsed config. A stop
 * intent, onRevoke and onDestroy each dispatch EmptyEvent.
 */
package com.quarato.feature.vpn.jaltazo.presentation

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Binder
import android.os.IBinder
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.lifecycle.coroutineScope
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import statemachine.createStore
import app.state5.StateRouter
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.LogTags
import app.vpn3.VpnChannel
import vpn.VpnController
import vpn.VpnSetup
import vpnstate.SuperProtoState
import vpnevents.EmptyEvent
import vpnevents.StartVpnEvent

class JaltaZoService : VpnService(), LifecycleOwner {

  /* Lifecycle */

  private val lifecycleRegistry = ServiceLifecycleDispatcher(this)
  /**
   * Delegates to the ServiceLifecycleDispatcher, so coroutineScope follows the service's create
   * and destroy calls.
   */
  override val lifecycle: Lifecycle get() {
    return lifecycleRegistry.lifecycle
  }

  /* Controller */

  private val controller = VpnController(this)

  /* Repository */

  private val repository: Lazy<StateRouter> =
    KoinJavaComponent.inject(StateRouter::class.java, parameters = { parametersOf(controller) })

  /**
   * The store initializer below reads this getter during construction, so repository must be
   * declared above eventBus; resolving it passes controller to the StateRouter.
   */
  private val router: StateRouter
    get() = repository.value

  /* Bus */

  private val eventBus = createStore(
    SuperProtoState(),
    router,
    lifecycleRegistry.lifecycle.coroutineScope,
  ) { message: () -> String ->
    val tag = VpnChannel.getVpnChannel()
    // The message lambda is called only when a logger exists and DEBUG is loggable for it.
    val level = LogLevel.DEBUG
    val messageFactory: (LogContext) -> LogMessage = { LogMessage.Text(message()) }
    val logger = Logger2.current().takeIf { it.isLoggable(level) }
    logger?.log(level, tag.prefixMessage(LogTags.getClassTag(this)), messageFactory(logger.context))
  }

  /* Static */

  companion object {
    /**
     * Stores the connection details as extras; onStartCommand accepts the intent only with this
     * action and an ip_address extra.
     */
    fun start(
      context: Context,
      country: String,
      countryName: String,
      ipAddress: String,
      port: Int,
      token: String,
      password: String,
    ) {
      val intent = Intent(context, JaltaZoService::class.java)
      intent.putExtra("ip_address", ipAddress)
      intent.putExtra("country", country)
      intent.putExtra("country_name", countryName)
      intent.putExtra("port", port)
      intent.putExtra("token", token)
      intent.putExtra("password", password)
      intent.action = "quarato.start_vpn"
      context.startService(intent)
    }

    /**
     * Uses the same startService path; onStartCommand maps this action to EmptyEvent.
     */
    fun stop(context: Context) {
      val intent = Intent(context, JaltaZoService::class.java)
      intent.action = "quarato.stop_vpn"
      context.startService(intent)
    }
  }

  /* Service */

  override fun onCreate() {
    // The dispatcher must hear of each create and destroy before the super call, so its lifecycle
    // events are ordered.
    lifecycleRegistry.onServicePreSuperOnCreate()
    super.onCreate()
  }

  override fun onDestroy() {
    // Dispatched before the lifecycle moves to destroyed, while the store's coroutine scope is
    // still active.
    eventBus.dispatch(EmptyEvent())
    lifecycleRegistry.onServicePreSuperOnDestroy()
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    if (intent != null && intent.action == "quarato.start_vpn" && intent.hasExtra("ip_address")) {
      // elapsedRealtime is monotonic, so the start timestamp is unaffected by wall clock changes.
      val initial = VpnSetup.buildConfig(intent)
      val elapsedRealtime = SystemClock.elapsedRealtime()
      val event = StartVpnEvent(elapsedRealtime, initial)
      eventBus.dispatch(event)
    } else if (intent?.action == "quarato.stop_vpn") {
      eventBus.dispatch(EmptyEvent())
    } else {
      // A null intent, an unknown action, or a start without ip_address logs an error and stops
      // the service.
      val tag = VpnChannel.getVpnChannel()
      val error = IllegalStateException("Should not started without params")
      val level = LogLevel.ERROR
      val messageFactory = LogTags.messageWithThrowable({ _: LogContext -> null }, error)
      val logger = Logger2.current().takeIf { it.isLoggable(level) }
      logger?.log(level, tag.prefixMessage(LogTags.getClassTag(this)), messageFactory(logger.context))
      stopSelf()
    }
    // After the process is killed, the system does not recreate the service unless a new start
    // intent arrives.
    return START_NOT_STICKY
  }

  override fun onBind(intent: Intent): IBinder? {
    // Only the system's VPN binding gets VpnService's own binder; any other bind receives a plain
    // Binder.
    if (intent.action == VpnService.SERVICE_INTERFACE) {
      return super.onBind(intent)
    }
    return Binder()
  }

  override fun onRevoke() {
    // Called when the system revokes the VPN, for example when another VPN starts; it dispatches
    // the same event as stop.
    eventBus.dispatch(EmptyEvent())
  }
}
