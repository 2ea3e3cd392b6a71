package notificationtext

import feature.config.AdResult

/**
 * The key of the notification texts' remote config (NotificationTextConfig): AppNavigation
 * registers the texts under it and ConnectionNotifier streams them by it.
 */
object NotificationTexts : AdResult {
    override val id: String = "notification_texts"
}
