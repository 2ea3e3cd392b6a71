// Stand-in for ics-openvpn (ProfileUtils): makes a new, empty OpenVPN profile.
package de.blinkt.openvpn.utils;

import de.blinkt.openvpn.core.VpnProfile;

public class ProfileUtils {

    public static VpnProfile createVpnProfile() {
        return new VpnProfile();
    }
}
