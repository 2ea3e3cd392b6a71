package app.share.events

/** Share the app: ShareAction sends the store link through the system chooser. The browser's reducer names it DefaultDestination. */
typealias ShareEvent = app.destination.DefaultDestination
