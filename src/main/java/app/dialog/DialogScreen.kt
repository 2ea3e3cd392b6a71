package app.dialog

import androidx.annotation.StringRes
import app.events2.Event

/**
 * Navigation event: an alert dialog with the given title and message strings.
 */
data class DialogScreen(
    @StringRes val title: Int,
    @StringRes val message: Int,
    val cancelable: Boolean,
) : Event
