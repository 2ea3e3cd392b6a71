package app.dynamic.dimension

import app.outcome.NullResult
import app.ui.units.DpBase

/**
 * Condition on the screen size: holds while the screen side is at least [value] long.
 * Written as ScreenHeight(<dp>) / ScreenWidth(<dp>).
 */
sealed class ScreenDimension : NullResult() {
    abstract val value: DpBase
}

data class HeightDp(override val value: DpBase) : ScreenDimension()

data class WidthDp(override val value: DpBase) : ScreenDimension()
