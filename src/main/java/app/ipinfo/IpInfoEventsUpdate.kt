package app.ipinfo

/**
 * Replaces the events of an IP-info state; the rest of the state is kept.
 */
object IpInfoEventsUpdate {
    fun update(state: IpInfoViewState, change: Events.() -> Events): IpInfoViewState =
        state.copy(events = state.events.change())
}
