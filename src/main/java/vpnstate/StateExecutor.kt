package vpnstate

/** The VPN-state trace block, under the name the splash module imports. */
typealias StateExecutor = app.vpn.state2.Executor2
