package events

import app.events2.Event

/**
 * The consent answer as a screen result: its flow gives whether ads may be requested.
 */
object CanRequestAdsEvent : Event
