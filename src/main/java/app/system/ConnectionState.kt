package app.system

/**
 * The VPN state sink and provider, under the names the engine module uses.
 */
typealias Clock = connection.Clock

typealias ConnectionStateProvider = connection.ConnectionStateProvider
