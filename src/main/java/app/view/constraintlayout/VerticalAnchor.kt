/*
 * Pairs a layout reference with a start or end side, serializing the reference contextually.
 */
package app.view.constraintlayout

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class VerticalAnchor(
    @Contextual override val ref: ConstraintLayoutRef,
    val side: VerticalSide
) : Anchor()
