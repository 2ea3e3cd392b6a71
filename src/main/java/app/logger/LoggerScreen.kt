package app.logger

import app.events2.Event

/** The log screen: dispatching it opens LoggerActivity (see app.logging.LoggerModule). */
object LoggerScreen : Event
