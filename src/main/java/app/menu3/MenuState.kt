/*
 * Menu state: the current screen (NoScreen by default), a navigation event and the
 * subscribe-button events.
 */
package app.menu3

import app.events2.Event
import app.screen.NoScreen
import flow.state.ConsumedEvent
import flow.state.EventConsumer

data class MenuState(
    val screen: Event = NoScreen,
    val navigate: EventConsumer = ConsumedEvent.instance,
    val subscribeButtonEvents: SubscribeButtonEvents = SubscribeButtonEvents()
)
