/*
 * Serializable anchor to a view's top or bottom edge; ref is serialized contextually.
 */
package app.view.constraintlayout

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class HorizontalAnchor(
  @Contextual override val ref: ConstraintLayoutRef,
  val side: HorizontalSide,
) : Anchor()
