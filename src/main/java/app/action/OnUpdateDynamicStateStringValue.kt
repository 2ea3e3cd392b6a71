/*
 * Serializable dynamic-state update that holds a string value for the given ref.
 */
package app.action

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class OnUpdateDynamicStateStringValue(
    override val ref: String,
    @Contextual override val value: String
) : DynamicStateUpdate()
