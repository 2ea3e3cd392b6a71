package tracking

/** The first app-wide trace block of a part's scope (the VPN connection state one, Executor2), under the legacy module's name. */
typealias AnalyticsTraceBlock = app.vpn.state2.Executor2
