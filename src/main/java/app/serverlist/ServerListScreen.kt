package app.serverlist

import app.events2.TypedEvent

data class ServerListScreen(
  val interstitialAdId: String = ""
) : TypedEvent {

  /**
   * Only two outcomes: a server was picked or it was not.
   */
  enum class Result {
    SERVER_PICKED, SERVER_NOT_PICKED
  }
}
