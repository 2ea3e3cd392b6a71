/*
 * Serializable modifier carrying one flag, isVertical, that sets the scrolling layout's direction.
 */
package app.modifier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.modifier.ScrollingLayoutModifier")
data class ScrollingLayoutModifier(
	val isVertical: Boolean
) : BaseGraphicsModifier()
