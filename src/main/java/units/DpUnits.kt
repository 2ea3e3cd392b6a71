package units

import app.ui.units.Dp

/** This many density-independent pixels. */
val Int.dp: Dp
    get() = Dp(toFloat())
