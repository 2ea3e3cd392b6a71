package app.connection

/**
 * The VPN state sink, under the name the engine flows use.
 */
typealias Clock = connection.Clock
