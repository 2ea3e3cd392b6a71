package app.ipinfo.viewmodel

import ads5.OnCheckIfShouldShowAdOnExitCompletedMsg
import ads5.OnShowAdsRequestedMsg
import app.ipinfo.IpInfoViewState
import app.ipinfo.navigation.NavigateUp
import app.server.ServerManager
import app.viewmodel2.StateViewModel
import descriptors.IpInfoDescriptor
import flow.state.Action
import flow.state.Message2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

/**
 * State of the IP-info screen: on open it asks for the banner, on toolbar back for the exit
 * interstitial; VIP users get neither.
 */
class IpInfoViewModel(
    isVipUser: () -> Boolean = { ServerManager.getInstance().isVip },
) : StateViewModel<IpInfoViewState>(IpInfoViewState(), commandRunner(isVipUser)) {

    private companion object {
        fun commandRunner(isVipUser: () -> Boolean): (Action) -> Flow<Message2<IpInfoViewState>> = { command ->
            when (command) {
                IpInfoDescriptor -> flow { emit(OnShowAdsRequestedMsg(isVipUser())) }
                NavigateUp -> flow { emit(OnCheckIfShouldShowAdOnExitCompletedMsg(isVipUser())) }
                else -> emptyFlow()
            }
        }
    }
}
