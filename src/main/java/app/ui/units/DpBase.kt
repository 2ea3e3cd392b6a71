package app.ui.units

/**
 * Base of the sealed dimension types.
 */
abstract class DpBase : Dimension
