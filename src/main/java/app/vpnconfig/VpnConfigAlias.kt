package app.vpnconfig

/** What the Super config file is written from. */
typealias VpnConfig = app.sync.SyncRequest
