package app.server2

/**
 * A server can be connected to once it names a host; Server.empty does not.
 */
val Server.isValid: Boolean
    get() = host.isNotEmpty()
