/*
 * Serializable dynamic-state update that holds a boolean value for the given ref.
 */
package app.action

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class OnUpdateDynamicStateBooleanValue(
    override val ref: String,
    @Contextual override val value: Boolean
) : DynamicStateUpdate()
