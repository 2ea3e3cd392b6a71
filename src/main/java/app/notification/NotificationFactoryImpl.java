/*
 * Builds sync notification data from app resources each time create is called: the accent color,
 * title and text strings, icon and logo drawables, and an action labelled by its own string.
 * Clicking the notification targets a fixed vpnsuper deep link. Because resources are read on each
 * call, results follow the context's current configuration.
 */
package app.notification;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.model.NotificationAction;
import app.notificationmodel.NotificationData;

import app.styles.ColorIds;
import app.styles.DrawableIds;
import app.styles.StringIds;

public final class NotificationFactoryImpl implements NotificationFactory {
    private final Context context;

    public NotificationFactoryImpl(Context context) {
        this.context = context;
    }

    @Override // app.notification.NotificationFactory
    public NotificationData create() {
        int color = ContextCompat.getColor(this.context, ColorIds.colorAccent);
        String string = this.context.getString(StringIds.syncNotificationTitle);
        String string2 = this.context.getString(StringIds.syncNotificationText);
        // Argument order matters: title, text, color, click link, icon, logo, then the action.
        return new NotificationData(string, string2, color, "vpnsuper:///notification/click_notification_sync_servers", DrawableIds.drawableIcon, DrawableIds.drawableLogo, new NotificationAction(false, StringIds.syncNotificationAction));
    }
}
