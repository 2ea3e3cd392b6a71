/*
 * Serializable modifier pairing a contextually serialized painter with a content scale, which
 * defaults to ContentScale.Inside when it is not passed.
 */
package app.modifier

import app.painter.ScreenContext
import app.scale.ContentScale
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.modifier.PainterModifier")
data class PainterModifier(
	@Contextual val painter: ScreenContext,
	val contentScale: ContentScale = ContentScale.Inside
) : BaseIndicationModifier()
