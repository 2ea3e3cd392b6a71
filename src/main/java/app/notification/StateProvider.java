/*
 * Supplies a flow of notification data to observe.
 */
package app.notification;

public interface StateProvider {
    kotlinx.coroutines.flow.Flow<app.notificationmodel.NotificationData> observe();
}
