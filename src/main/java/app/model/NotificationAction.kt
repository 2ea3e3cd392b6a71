package app.model

import androidx.annotation.StringRes

/**
 * The notification's button: shown when [isEnabled], labelled with the string [text].
 */
data class NotificationAction(
    val isEnabled: Boolean,
    @StringRes val text: Int,
)
