package app.shape

import app.ui.units.Percent
import app.ui.units.toPercent

/**
 * CornerSize as a percentage of a side length of a surface.
 * Use [Percent] to create an instance of [CornerSize] that represents its percentage.
 */
data class PercentCornerSize(val percent: Percent) : CornerSize() {
    init {
        // Both bounds are inclusive. Anything outside them throws IllegalArgumentException on
        // construction.
        require(percent >= ZERO && percent <= HUNDRED) {
            "The percent should be in the range of [0, 100]"
        }
    }

    companion object {
        private val ZERO = toPercent(0)

        private val HUNDRED = toPercent(100)
    }
}
