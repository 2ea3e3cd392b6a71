/*
 * Serializable container element with a modifier defaulting to Modifier.Empty and a required child
 * list; it has the same fields as Box and differs only in serial name.
 */
package app.dynamiccontent.view

import app.modifier.Modifier
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.view.ConstraintLayout")
data class ConstraintLayout(
    @Contextual override val modifier: Modifier = Modifier.Empty,
    override val children: List<@Contextual BaseElement>
) : ElementListBase()
