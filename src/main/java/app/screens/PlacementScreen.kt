package app.screens

import app.events2.Event

/**
 * The destination of a banner placement: the screen registered for the placement named
 * [placementName].
 */
data class PlacementScreen(val placementName: String) : Event
