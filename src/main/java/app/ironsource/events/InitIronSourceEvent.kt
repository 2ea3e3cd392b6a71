package app.ironsource.events

import app.events2.Event

/** Navigation that asks for the IronSource SDK to be initialised for the current host. */
object InitIronSourceEvent : Event
