package app.events

import analytics.Event
import flow.state.Action

/**
 * Logs [event] for the screen named [screenName].
 */
data class LogAnalyticsEffect(val screenName: String, val event: Event) : Action
