package app.dynamiccontent.view

import app.modifier.Modifier
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * An empty element that only takes the space its modifier gives it.
 */
@Serializable
public data class Spacer(
    override val modifier: @Contextual Modifier = Modifier.Empty
) : ModifiableElement()
