package text.style

import app.dynamic.graphics.Brush

/**
 * Style which is used to draw text glyphs using color or brush.
 */
sealed class TextDrawStyle {

    companion object {
        /**
         * Returns [Unspecified] for [Brush.Unspecified], otherwise a [ColorStyle] of the brush.
         */
        fun of(brush: Brush): TextDrawStyle = when (brush) {
            // Brush.Unspecified always maps to the single Unspecified object and is never wrapped
            // in a ColorStyle, so unspecified styles compare equal.
            Brush.Unspecified -> Unspecified
            else -> ColorStyle(brush)
        }
    }

    /**
     * Returns a TextDrawStyle with unspecified values.
     */
    object Unspecified : TextDrawStyle()
}
