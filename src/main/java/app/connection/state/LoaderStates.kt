package app.connection.state

import app.loaderstate.LoaderState

/** Whether the server data is being loaded (the list shows as updating meanwhile). */
fun isActive(state: Any?): Boolean = (state as? LoaderState)?.isLoading ?: false
