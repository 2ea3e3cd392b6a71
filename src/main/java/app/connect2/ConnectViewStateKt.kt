/*
 * Derived display values for the connect screen, exposed to Java as ConnectViewStateKt; they read
 * operation, connectionState and currentServer and never change the state.
 */
@file:JvmName("ConnectViewStateKt")

package app.connect2

import app.layouts.DialogStrings
import app.vpn.state2.VpnState

// Connection state to show, taking the ongoing operation into account.
val ConnectViewState.effectiveConnectionState: VpnState
    get() = when (operation) {
        is ConnectState.Paused -> VpnState.Connecting
        is ConnectState.Active.Loading -> VpnState.Disconnected
        is ConnectState.Active.DataCollection -> VpnState.Disconnected
        else -> connectionState
    }

/**
 * An empty countryName picks the no-country dialog message instead of the country one.
 */
val ConnectViewState.messageResId: Int
    get() = if (currentServer.countryName.isEmpty()) DialogStrings.noCountryMessage else DialogStrings.countryMessage

val ConnectViewState.isIdle: Boolean
    get() = operation == ConnectState.Ready.INSTANCE
