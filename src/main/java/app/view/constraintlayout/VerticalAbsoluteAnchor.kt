/*
 * Pairs a layout reference with an absolute left or right side; the reference needs a contextual
 * serializer registered.
 */
package app.view.constraintlayout

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class VerticalAbsoluteAnchor(
    @Contextual override val ref: ConstraintLayoutRef,
    val side: VerticalAbsoluteSide
) : Anchor()
