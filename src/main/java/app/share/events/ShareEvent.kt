package app.share.events

import app.events2.Event

/** Share the app: ShareAction sends the store link through the system chooser. */
object ShareEvent : Event
