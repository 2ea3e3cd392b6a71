package app.state

/**
 * The connect-button label mapper, under the name the notification code uses.
 */
typealias ActionNameMapper = connection.ActionNameMapper
