package uf

/** The deep-link screen state under the name its messages use. */
typealias UiEvent = uistate.DefaultState
