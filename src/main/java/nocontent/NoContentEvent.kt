package nocontent

import app.events2.Event

/**
 * Destination opened when there is no content to show (an empty dynamic content path).
 */
object NoContentEvent : Event
