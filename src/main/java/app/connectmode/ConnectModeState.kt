/*
 * Connection mode state: the current mode, AUTO by default, and an initially empty list of
 * available modes.
 */
package app.connectmode

data class ConnectModeState(
    val currentMode: ConnectMode = ConnectMode.AUTO,
    val availableModes: List<ConnectMode> = emptyList()
)
