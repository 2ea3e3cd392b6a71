package app.screen

import app.events2.Event

/** A screen the browser state can point at; being an Event, it can be navigated to. */
interface Screen : Event
