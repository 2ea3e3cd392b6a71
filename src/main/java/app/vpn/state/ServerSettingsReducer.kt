package app.vpn.state

import app.server2.ServerSettingsState

/**
 * One change of the server settings, posted to [BiasDefaults].
 */
fun interface ServerSettingsReducer : (ServerSettingsState) -> ServerSettingsState
