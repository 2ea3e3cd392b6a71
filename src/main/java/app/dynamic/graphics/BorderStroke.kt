/*
 * Describes a serializable border stroke: its width comes from an option source of dp values, and
 * it is painted with a painter constant.
 */
package app.dynamic.graphics

import app.painter.PainterConstants
import app.resolve.OptionSource
import app.ui.units.DpBase
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.graphics.BorderStroke")
data class BorderStroke(
    @Contextual val width: OptionSource<@Contextual DpBase>,
    @Contextual val brush: PainterConstants,
)
