// Stand-in for ics-openvpn (VPNLaunchHelper): saves the profile as config text and starts the OpenVPN stand-in service with it.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class VPNLaunchHelper {

    public static String getConfigFilePath(Context context) {
        return new File(context.getFilesDir(), "openvpn.conf").getAbsolutePath();
    }

    public static void startOpenVpn(VpnProfile profile, Context context) {
        // The saved text holds only the servers, retry settings and custom options; credentials,
        // keys and other profile settings are left out, unlike ics-openvpn, which writes out the
        // whole profile.
        StringBuilder config = new StringBuilder("client\n");
        for (Connection connection : profile.mConnections) {
            config.append("remote ").append(connection.mServerName).append(' ').append(connection.mServerPort)
                    .append(connection.mUseUdp ? " udp\n" : " tcp\n");
        }
        if (profile.mConnectRetry != null) {
            config.append("connect-retry ").append(profile.mConnectRetry).append('\n');
        }
        if (profile.mConnectRetryMax != null) {
            config.append("connect-retry-max ").append(profile.mConnectRetryMax).append('\n');
        }
        if (profile.mUseCustomConfig && profile.mCustomConfigOptions != null) {
            config.append(profile.mCustomConfigOptions).append('\n');
        }
        try (FileWriter writer = new FileWriter(getConfigFilePath(context))) {
            writer.write(config.toString());
        } catch (IOException e) {
            VpnStatus.logInfo("cannot save the config: " + e);
        }
        OpenVPNService.profile = profile;
        context.startService(new Intent(context, OpenVPNService.class));
    }
}
