package app.color

import app.dynamic.graphics.Brush
import kotlinx.serialization.KSerializer

/**
 * Picks the serializer by brush kind; the when covers every Brush subtype without an else.
 */
internal object ColorTypeSelector {
    fun typeOf(value: Brush): KSerializer<*> =
        when (value) {
            /** Conditional brushes use the conditional colour serializer. */
            is Brush.Conditional -> ConditionalColorSpec.conditionalColorType
            /** Concrete brushes use the plain colour serializer. */
            is Brush.Concrete -> ColorValueType.colorType
        }
}
