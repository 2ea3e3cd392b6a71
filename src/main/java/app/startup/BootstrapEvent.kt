package app.startup

import android.os.Bundle
import app.events2.Event

/** Starts the app afresh from its launch screen, telling it [id], [tag] and [payload]. */
data class BootstrapEvent(
    val id: String,
    val tag: String? = null,
    val payload: Bundle? = null,
) : Event
