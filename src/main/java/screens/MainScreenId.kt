package screens

import app.events2.Event

/**
 * Opens the app's entry screen (routed to SplashActivity); isLoadOnly asks for a launch that
 * only loads, as StartupGate sends on a return from the background.
 */
data class MainScreenId(val isLoadOnly: Boolean = false) : Event
