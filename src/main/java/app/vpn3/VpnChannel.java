/*
 * Keeps one shared log message prefix for VPN messages, read through getVpnChannel.
 */
package app.vpn3;

import logging.MessagePrefix;

public abstract class VpnChannel {

    private static final MessagePrefix.Prefix vpnChannel = new MessagePrefix.Prefix("VPN_Super");

    public static final MessagePrefix.Prefix getVpnChannel() {
        return vpnChannel;
    }
}
