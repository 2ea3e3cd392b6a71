package analytics

import tracking.AnalyticsTracker

/**
 * Sends the analytics events of one screen.
 */
fun interface AnalyticsRequest {
    suspend fun track(event: Event)
}

/**
 * A request that adds the screen_name param, [screenName], to each event and hands it to [tracker].
 */
fun analyticsRequest(screenName: String, tracker: AnalyticsTracker): AnalyticsRequest = AnalyticsRequest { event ->
    val screenParam = Param.FACTORY.stringParam(KeyValidator.validateKey("screen_name"), AnalyticsStringData.validate(screenName))
    @Suppress("UNCHECKED_CAST")
    val params = EventExtras.validateExtras(event.params as List<Param> + screenParam)
    tracker.track(Event.FACTORY.create(event.name, params))
}
