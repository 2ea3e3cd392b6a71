package app.ui.units

/**
 * Declares no members of its own beyond those of DpBase.
 */
sealed class DpSealed : DpBase()
