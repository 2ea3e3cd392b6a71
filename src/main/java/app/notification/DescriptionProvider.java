/*
 * Text provider that returns the VPN sync notification channel ID from the channel manager each
 * time it is invoked.
 */
package app.notification;

import app.notification2.NotificationChannelManager;

public final class DescriptionProvider implements TextProvider {
    private final NotificationChannelManager source;

    public DescriptionProvider(NotificationChannelManager notificationChannelManager) {
        this.source = notificationChannelManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public String invoke() {
        return this.source.getVpnSyncChannelId();
    }
}
