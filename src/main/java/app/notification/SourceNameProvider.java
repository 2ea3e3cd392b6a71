/*
 * String provider that returns the VPN connection channel ID from the channel manager each time it
 * is invoked.
 */
package app.notification;

import app.notification2.NotificationChannelManager;

public final class SourceNameProvider implements StringProvider {
    private final NotificationChannelManager source;

    public SourceNameProvider(NotificationChannelManager notificationChannelManager) {
        this.source = notificationChannelManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public String invoke() {
        return this.source.getVpnConnectionChannelId();
    }
}
