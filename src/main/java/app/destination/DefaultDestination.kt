package app.destination

import app.events2.Event

/** The app's default destination, where the browser sends the user to share the app (app.share.events.ShareEvent). */
object DefaultDestination : Event
