package notification

/** The notification texts' config key under the name ConnectionNotifier streams it by; one object with NotificationTexts. */
typealias NotificationTypes = notificationtext.NotificationTexts
