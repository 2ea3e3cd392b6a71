package app.init

import app.events2.Event

/**
 * Destination asking the host to initialise AdMob (sent by the native banner screen while AdMob is not yet ready).
 */
object AdMobInit : Event
