package app.di10

import app.screen.connection.ConnectionStoppedReportScreen

/**
 * Opens the connection-failed screen (routed to ConnectFailedActivity by [meldaZoModule]): the
 * event the connect flow sends when a connect fails, under the name the module uses.
 */
typealias ConnectFailedScreen = app.screen.connection.IdleState

/**
 * Whether the report opens without the activity animation: the screen's one flag, which
 * VpnDisconnectedHandler sets when the report follows a pending screen.
 */
val ConnectionStoppedReportScreen.withoutAnimation: Boolean
    get() = isBackStackScreen
