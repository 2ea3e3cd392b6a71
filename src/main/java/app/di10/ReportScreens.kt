package app.di10

import app.events2.Event
import app.screen.connection.ConnectionStoppedReportScreen

/** Opens the connection-failed screen (routed to ConnectFailedActivity by [meldaZoModule]). */
object ConnectFailedScreen : Event

/**
 * Whether the report opens without the activity animation: the screen's one flag, which
 * VpnDisconnectedHandler sets when the report follows a pending screen.
 */
val ConnectionStoppedReportScreen.withoutAnimation: Boolean
    get() = isBackStackScreen
