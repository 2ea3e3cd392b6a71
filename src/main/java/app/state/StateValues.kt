package app.state

/** A snapshot of a dynamic screen's state; conditions read its [viewstate.ViewState.values]. */
typealias StateValues = viewstate.ViewState
