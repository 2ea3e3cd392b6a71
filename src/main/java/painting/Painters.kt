/*
 * Combines the shape and SVG selectors into one discriminated serializer tagged Painter, which
 * picks a selector by the painter's runtime type.
 */
package painting

import app.painter.ScreenContext
import app.painter.ShapePainter
import app.painter.SvgPainter
import selectors.DiscriminatedSerializer

val painter = DiscriminatedSerializer(
    tag = "Painter",
    selectors = setOf(
        shapePainter,
        svgPainter
    ),
    // Picks the serializer matching the concrete subtype
    selectSerializer = { painter: ScreenContext ->
        when (painter) {
            is ShapePainter -> shapePainter
            is SvgPainter -> svgPainter
        }
    }
)
