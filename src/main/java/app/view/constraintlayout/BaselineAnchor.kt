/*
 * Serializable anchor to a view's baseline; ref needs a contextual serializer registered.
 */
package app.view.constraintlayout

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class BaselineAnchor(@Contextual override val ref:ConstraintLayoutRef) : Anchor()
