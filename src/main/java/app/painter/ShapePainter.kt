/*
 * Serializable pairing of a painter brush and a shape, whose secondary constructor wraps a plain
 * Brush in SolidColorPainter. Both fields are serialized with contextual serializers taken from
 * the serialization module.
 */
package app.painter

import app.dynamic.graphics.Brush
import app.shape.Shape
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.graphics.painter.ShapePainter")
data class ShapePainter(
    @Contextual val brush: PainterConstants,
    @Contextual val shape: Shape,
) : ScreenContext() {

    constructor(brush: Brush, shape: Shape) : this(SolidColorPainter(brush), shape)

}
