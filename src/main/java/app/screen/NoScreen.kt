package app.screen

import app.events2.Event

/** No screen: the default screen of a state that has not been shown a screen yet. */
object NoScreen : Event
