package app.core.dimension

import app.dynamic.dimension.HeightDp
import app.dynamic.dimension.ScreenDimension
import app.dynamic.dimension.WidthDp

/** A screen-size condition: the screen side must be at least `value` long. */
typealias Dimension = ScreenDimension

/** Condition on the screen height (ScreenHeight(<dp>)). */
typealias Height = HeightDp

/** Condition on the screen width (ScreenWidth(<dp>)). */
typealias Width = WidthDp
