/*
 * Replaces the store state's connect modes with the conditional option source this message
 * carries, leaving every other field as copied.
 */
package app.connectmode2

import app.connectmode.ConnectModeStoreState
import app.resolve.OptionSource
import messages.Updater

data class OnConnectionModesChangedMsg(
  private val connectModes: OptionSource.Conditional<List<app.connectmode.ConnectMode>>
) : Updater<ConnectModeStoreState> {

  override fun update(state: ConnectModeStoreState): ConnectModeStoreState {
    return state.copy(connectModes = connectModes)
  }
}
