package app.painter

import java.io.InputStream

/**
 * What an image or a background is painted with: a filled shape or an inline SVG.
 */
sealed class ScreenContext

/**
 * An SVG document given inline as [text].
 */
data class SvgPainter(val text: String) : ScreenContext() {
    fun svgStream(): InputStream = text.byteInputStream()
}
