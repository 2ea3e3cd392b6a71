package app.util.noop

import c1.a_2

/**
 * A single, shared no-op callback instance for the whole app.
 */
val action: (a_2) -> Unit = {}
