package app.menu3

/** Updates the subscribe button events of a menu state, keeping the rest of the state. */
object SubscribeButtonEventsUpdate {

    fun update(state: MenuState, block: SubscribeButtonEvents.() -> SubscribeButtonEvents): MenuState =
        state.copy(subscribeButtonEvents = state.subscribeButtonEvents.block())
}
