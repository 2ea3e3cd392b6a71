package app.shape

import app.ui.units.DpBase

/**
 * CornerSize of a fixed length, e.g. 8dp.
 */
data class AbsoluteCornerSize(val dp: DpBase) : CornerSize()
