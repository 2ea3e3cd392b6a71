package navigation

import app.events2.Event

/**
 * Opens the in-app browser (routed to BrowserActivity).
 */
object NavigationEvents : Event
