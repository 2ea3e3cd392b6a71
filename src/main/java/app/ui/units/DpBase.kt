package app.ui.units

/**
 * Base of the sealed dimension types.
 */
sealed class DpBase : Dimension
