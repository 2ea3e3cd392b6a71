package app.painter

import app.dynamic.graphics.Brush

/**
 * Paint of one colour, given by [brush].
 */
data class SolidColorPainter(val brush: Brush) : PainterConstants()
