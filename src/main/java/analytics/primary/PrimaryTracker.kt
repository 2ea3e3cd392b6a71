package analytics.primary

/** The first app-wide trace block of a part's scope (the VPN connection state one, Executor2). */
typealias PrimaryTracker = app.vpn.state2.Executor2
