package app.action

/**
 * Being sealed, subclasses must be declared in this package and module.
 */
sealed class SemanticsBase
