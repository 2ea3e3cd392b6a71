/*
 * Serializable modifier setting width and height; any dimension not passed defaults to
 * Dp.unspecified, and both are serialized contextually.
 */
package app.modifier

import app.ui.units.Dp
import app.ui.units.DpBase
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.modifier.SizeModifier")
data class SizeModifier(
	@Contextual val width: DpBase = Dp.unspecified,
	@Contextual val height: DpBase = Dp.unspecified
) : BaseGraphicsModifier()
