package screens

import app.events2.Event

/**
 * Opens the privacy consent screen (routed to PrivacyPolicyActivity).
 */
object PrivacyScreenId : Event
