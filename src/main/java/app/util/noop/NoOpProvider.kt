package app.util.noop

import androidx.viewbinding.ViewBinding

/**
 * A single, shared no-op callback instance for the whole app.
 */
val action: (ViewBinding) -> Unit = {}
