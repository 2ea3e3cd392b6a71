package app.notificationmodel

import app.model.NotificationAction

/**
 * What the VPN service notification shows: texts, colour, the link a tap opens, the small and
 * large icons and the stop button.
 */
data class NotificationData(
    val title: String,
    val fgText: String,
    val color: Int,
    val url: String,
    val icon: Int,
    val iconTop: Int,
    val button: NotificationAction,
)
