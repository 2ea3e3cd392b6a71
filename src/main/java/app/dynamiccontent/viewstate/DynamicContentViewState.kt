package app.dynamiccontent.viewstate

/** State of a dynamic content screen (see [viewstate.ViewState]). */
typealias DynamicContentViewState = viewstate.ViewState
