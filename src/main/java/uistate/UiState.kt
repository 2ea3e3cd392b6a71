package uistate

import flow.state.EventConsumer

/**
 * Screen state that carries navigation for the screen's own nav host.
 */
interface UiState {
    val navigation: EventConsumer
}
