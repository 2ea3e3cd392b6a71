package app.vpn.state2

import analytics.TraceBlock

/**
 * The trace block that adds the VPN connection state to the traces it wraps (taken from the
 * connection state service).
 */
interface Executor2 : TraceBlock
