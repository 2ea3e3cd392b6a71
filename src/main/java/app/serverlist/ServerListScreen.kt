package app.serverlist

import app.events2.TypedEvent

data class ServerListScreen(
  val interstitialAdId: String = ""
) : TypedEvent {

  /** Java form of the default-argument constructor: bit 0 of mask takes the default id "". */
  constructor(interstitialAdId: String?, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) :
    this(if (mask and 1 != 0) "" else requireNotNull(interstitialAdId))

  /**
   * Only two outcomes: a server was picked or it was not.
   */
  enum class Result {
    SERVER_PICKED, SERVER_NOT_PICKED
  }
}
