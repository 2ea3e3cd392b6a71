/*
 * Serializable stored form that pairs the current mode with a conditional option source of mode
 * lists, whose serializer comes from the contextual SerializersModule.
 */
package app.connectmode

import app.resolve.OptionSource
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ConnectModeStoreState(
    val currentMode: ConnectMode,
    val connectModes: @Contextual OptionSource.Conditional<List<ConnectMode>>
)
