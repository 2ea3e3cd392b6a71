package com.free.allconnect

import com.free.allconnect.service.AllStateService

/** The VPN state of AllStateService under the names the older server screens use. */
object AllVpnStateService {

    enum class ConnectState {
        LOADING,
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        AUTH_ERROR;

        companion object {
            @JvmStatic
            fun of(state: AllStateService.VpnState): ConnectState = valueOf(state.name)
        }
    }
}
