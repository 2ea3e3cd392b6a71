package screens

import app.events2.Event

/** Opens the report shown after connecting (routed to MeldaZoActivity, action_start). */
object ConnectionStartedReportScreen : Event
