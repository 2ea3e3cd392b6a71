package app.state

/** State of a dynamic content screen (see [viewstate.ViewState]). */
typealias AppState = viewstate.ViewState
