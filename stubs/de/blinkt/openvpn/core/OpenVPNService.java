// Stand-in for ics-openvpn (OpenVPNService): no OpenVPN tunnel; reports start, connecting and connected for the profile it was launched with, and not-connected on a stop action.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;

public class OpenVPNService extends VpnService {

    static volatile VpnProfile profile;

    /** The profile of the last launch. */
    public static VpnProfile getProfile() {
        return profile;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("de.blinkt.openvpn.DISCONNECT_VPN".equals(action) || "com.swift.vpn.ACTION_STOP".equals(action)) {
            VpnStatus.updateState("DISCONNECTED", "", ConnectionStatus.LEVEL_NOTCONNECTED, null);
            stopSelf();
            return START_NOT_STICKY;
        }
        VpnProfile current = profile;
        if (current == null || current.mConnections.length == 0) {
            VpnStatus.updateState("DISCONNECTED", "no server to connect to", ConnectionStatus.LEVEL_NOTCONNECTED, null);
            stopSelf();
            return START_NOT_STICKY;
        }
        // Only the first server is used, and it is reported connected without being contacted,
        // unlike OpenVPN, which tries the remote entries in turn.
        Connection server = current.mConnections[0];
        String address = server.mServerName + ":" + server.mServerPort + (server.mUseUdp ? "/udp" : "/tcp");
        VpnStatus.updateState("VPN_GENERATE_CONFIG", "", ConnectionStatus.LEVEL_START, null);
        VpnStatus.updateState("CONNECTING", address, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET, null);
        VpnStatus.updateState("CONNECTED", address, ConnectionStatus.LEVEL_CONNECTED, current.getUuidString());
        return START_NOT_STICKY;
    }
}
