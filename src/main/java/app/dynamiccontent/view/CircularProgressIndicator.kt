/*
 * Serializable progress indicator element with no children; all four fields are contextual and
 * have defaults, so any of them may be omitted when decoding.
 */
package app.dynamiccontent.view

import app.dynamic.graphics.Brush
import app.modifier.Modifier
import app.ui.units.DpBase
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName string, not the Kotlin class name, identifies this type in serialized data.
 */
@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.view.CircularProgressIndicator")
data class CircularProgressIndicator(
    @Contextual override val modifier: Modifier = Modifier.Empty,
    @Contextual val color: Brush = Brush.Unspecified,
    @Contextual val strokeWidth: DpBase = DpDefaults.default(),
    @Contextual val backgroundColor: Brush = Brush.transparent
) : ModifiableElement()
