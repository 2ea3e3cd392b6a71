package screens

import app.events2.Event

/**
 * Opens the force-upgrade dialog (routed to ForceUpgradeDialogFragment).
 */
object AuthScreenId : Event
