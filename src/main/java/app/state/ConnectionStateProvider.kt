package app.state

/**
 * The VPN state provider, under the name the notification code uses.
 */
typealias ConnectionStateProvider = connection.ConnectionStateProvider
