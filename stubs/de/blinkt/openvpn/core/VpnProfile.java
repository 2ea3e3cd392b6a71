// Stand-in for ics-openvpn (VpnProfile): the settings of one OpenVPN connection.
package de.blinkt.openvpn.core;

import java.util.HashSet;
import java.util.UUID;

/**
 * Holds only a few of the ics-openvpn profile fields and is not Serializable here, unlike the
 * library's class.
 */
public class VpnProfile {
    public String mName;
    public String mUsername;
    public String mPassword;
    public Connection[] mConnections = new Connection[0];
    public String mConnectRetry;
    public String mConnectRetryMax;
    public boolean mPushPeerInfo;
    public boolean mUseCustomConfig;
    public String mCustomConfigOptions = "";
    public boolean mAllowedAppsVpnAreDisallowed = true;
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();

    private final UUID uuid = UUID.randomUUID();

    public String getUuidString() {
        return uuid.toString();
    }
}
