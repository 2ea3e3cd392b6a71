/*
 * Serializable layout element holding a modifier, defaulting to Modifier.Empty, and a required
 * list of child elements, each resolved contextually.
 */
package app.dynamiccontent.view

import app.modifier.Modifier
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.view.Box")
data class Box(
    @Contextual override val modifier: Modifier = Modifier.Empty,
    override val children: List<@Contextual BaseElement>
) : ElementListBase()
