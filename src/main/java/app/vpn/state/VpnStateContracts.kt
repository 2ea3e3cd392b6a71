package app.vpn.state

import androidx.lifecycle.ViewModel
import connection.ConnectionStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Write side of the VPN state: takes the state the engines report. */
typealias VpnStateStore = connection.Clock

/** Read side of the VPN state: the current state and its changes. */
typealias VpnRepository = ConnectionStateProvider

/** Takes the server-list actions (e.g. "the pick changed") to the server store. */
typealias SessionProvider = Gateway

/** Records the server the user picked. */
typealias FlowLogger = Logger

/**
 * The VPN state holder: one instance is both the [VpnStateStore] the engines write and the
 * [VpnRepository] screens read.
 */
interface VpnState : VpnStateStore, VpnRepository {
    companion object {
        /** A new holder, starting with no connection. */
        fun create(): VpnState = EmptyVpnState()
    }
}

/** A [VpnState] that starts empty: disabled, as no engine runs yet. */
class EmptyVpnState : VpnState {
    private val state = MutableStateFlow<app.vpn.state2.VpnState>(app.vpn.state2.VpnState.Disabled())

    override fun update(state: app.vpn.state2.VpnState) {
        this.state.value = state
    }

    override fun getState(): StateFlow<app.vpn.state2.VpnState> = state.asStateFlow()
}

/**
 * The VPN state for screens: the state as [repository] gives it, and whether the VPN is connected
 * as [logger] ("VPN connected") gives it.
 */
class VpnViewModel private constructor(
    private val repository: VpnRepository,
    private val logger: app.vpn.status.Logger2,
) : ViewModel() {

    val state: Flow<app.vpn.state2.VpnState> get() = repository.state

    val connected: Flow<Boolean> get() = logger()

    companion object {
        fun create(repository: VpnRepository, logger: app.vpn.status.Logger2): VpnViewModel =
            VpnViewModel(repository, logger)
    }
}
