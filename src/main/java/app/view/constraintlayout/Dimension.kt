package app.view.constraintlayout

import app.ui.units.DpBase

/**
 * Dimension (width or height) of a Constraint Layout view
 */
sealed class Dimension {
  object Wrap : Dimension()
  object Fill : Dimension()
  object Unset : Dimension()
  data class Value(val dimension: DpBase) : Dimension()
  object Ratio : Dimension()

  companion object {
    /**
     * Recomputed on each read, but always returns the same Ratio object.
     */
    val Default: Dimension get() = Ratio
  }
}
