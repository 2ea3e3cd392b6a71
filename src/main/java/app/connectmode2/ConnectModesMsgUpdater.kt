package app.connectmode2

import app.connectmode.ConnectMode
import app.connectmode.ConnectModeStoreState
import app.resolve.OptionSource
import messages.Updater

/**
 * Store message: the connect modes offered (per region) were replaced; same as
 * OnConnectionModesChangedMsg, under the name ServerManager dispatches.
 */
class ConnectModesMsgUpdater(
    options: OptionSource.Conditional<List<ConnectMode>>
) : Updater<ConnectModeStoreState> by OnConnectionModesChangedMsg(options)
