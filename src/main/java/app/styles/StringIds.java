/*
 * Gives the string resource ids of the notifications short names to pass to the resource lookup;
 * each value is a generated R id, not the text itself.
 */
package app.styles;

import garmerio.free.vpn.unblock.proxy.R;

// Resource ids: texts of the connection and server-sync notifications
public abstract class StringIds {
  public static final int titleTraffic = R.string.notification_title_traffic;
  public static final int titleMain = R.string.notification_title_main;
  public static final int actionLabel = R.string.notification_action_label;
  public static final int syncNotificationTitle = R.string.sync_notification_title;
  public static final int syncNotificationText = R.string.sync_notification_text;
  public static final int syncNotificationAction = R.string.sync_notification_action;
}
