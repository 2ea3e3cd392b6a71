package app.screen2

import app.ads.splash.AdInitDoneMsg
import app.ads.splash.AdInitRequiredMsg
import app.ads.splash.AdLoadFallbackMsg
import app.launch.AutoConnectPendingLookupRepo
import app.launch.ConnectModesAvailableRepo
import app.launch.ScreenLoadTimeObserverRepo
import app.session.NewSessionUpdater
import app.settings.DefaultSettingsSyncRepo
import flow.state.FlowProvider
import flow.state.Msgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

object ConnectionScreenFlow : ScreenFlowAction {

  override fun toString(): String = Msgs.commandName(this)

  class ConnectionScreenFlowFactory(
    private val sessionRepo: NewSessionUpdater,
    private val connectRepo: AutoConnectPendingLookupRepo,
    private val modesRepo: ConnectModesAvailableRepo,
    private val loadRepo: ScreenLoadTimeObserverRepo,
    private val settingsRepo: DefaultSettingsSyncRepo
  ) : FlowProvider<ConnectionScreenFlow> {

    /** The form the splash module writes, by the names of its parameters (same order). */
    constructor(
      log: NewSessionUpdater,
      vpnStateExecutor: AutoConnectPendingLookupRepo,
      connectFlow: ConnectModesAvailableRepo,
      disconnectFlow: ScreenLoadTimeObserverRepo,
      resetFlow: DefaultSettingsSyncRepo,
      @Suppress("UNUSED_PARAMETER") byModuleNames: Unit = Unit,
    ) : this(log, vpnStateExecutor, connectFlow, disconnectFlow, resetFlow)


    // Emits exactly one message. Each early return ends the flow, so the later checks never run.
    override fun createFlow(action: ConnectionScreenFlow): Flow<Any> {
      return flow {
        // 1. Configure the default settings.
        settingsRepo()

        // 2. Check for auto-connect.
        if (connectRepo.execute()) {
          // Auto-connect skips both the connect-mode check and the load-time wait.
          emit(AdInitDoneMsg)
          return@flow
        }

        // 3. If auto-connect is not available, check if connect modes are available.
        if (modesRepo.execute()) {
          // Wait for the first value of the new session flow.
          emit(AdInitRequiredMsg(shouldStartAds = sessionRepo().first()))
          // first() suspends until the session flow yields a value, and only that first value is
          // used.
          return@flow
        }

        // 4. If both are not available, run the load time observer.
        loadRepo.execute()
        // Reached only when both checks fail, and only after the load-time observer returns.
        emit(AdLoadFallbackMsg)
      }
    }
  }
}
