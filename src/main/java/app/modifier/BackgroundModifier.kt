package app.modifier

import app.painter.PainterConstants
import app.painter.ScreenContext
import app.resolve.OptionSource
import app.shape.Shape
import app.ui.units.DpBase

/**
 * Paints the view's background with [painter].
 */
data class BackgroundModifier(
    val painter: ScreenContext,
) : BaseIndicationModifier()

/**
 * Strokes the outline of [shape] around the view, [width] wide, with [brush].
 */
data class BorderModifier(
    val width: OptionSource<DpBase>,
    val brush: PainterConstants,
    val shape: Shape,
) : BaseIndicationModifier()
