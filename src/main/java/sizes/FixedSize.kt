package sizes

/** Condition "the screen is at least this tall" (ScreenHeight(<dp>)). */
typealias FixedSize = app.dynamic.dimension.HeightDp
