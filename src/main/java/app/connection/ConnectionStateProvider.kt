package app.connection

/**
 * The VPN state provider, under the name the splash tasks and engine flows use.
 */
typealias ConnectionStateProvider = connection.ConnectionStateProvider
