/*
 * Event for a connection-stopped report screen; isBackStackScreen defaults to false.
 */
package app.screen.connection

import app.events2.Event

data class ConnectionStoppedReportScreen(val isBackStackScreen: Boolean = false) : Event
