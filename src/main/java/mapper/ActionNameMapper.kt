package mapper

/**
 * The connect-button label mapper, under the name the connect screen uses.
 */
typealias ActionNameMapper = connection.ActionNameMapper
