/*
 * Creates the data for a notification.
 */
package app.notification;

import app.notificationmodel.NotificationData;

public interface NotificationFactory {
    NotificationData create();
}
