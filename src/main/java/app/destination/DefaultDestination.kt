package app.destination

import app.events2.Event

/** The app's default destination, where the browser sends the user to share the app. */
object DefaultDestination : Event
