// Stand-in for strongSwan (CharonVpnService): no IKEv2 tunnel; keeps the profile it is started with, looks the gateway up and moves VpnStateService through connecting/connected (or disabled with a lookup failure when the gateway does not resolve), disconnecting/disabled on stop.
package org.strongswan.android.logic;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class CharonVpnService extends VpnService {

    private static final String DISCONNECT = "org.strongswan.android.CharonVpnService.DISCONNECT";

    private static volatile Bundle profile;
    private static volatile boolean running;

    /** The extras (gateway, username, name, local_id, ...) of the last connect request. */
    public static Bundle getProfile() {
        return profile;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        // A disconnect action, or a start without a profile, stops the connection.
        if (intent == null || DISCONNECT.equals(intent.getAction()) || extras == null || !extras.containsKey("gateway")) {
            if (running) {
                running = false;
                log("disconnecting from " + profile.getString("gateway"));
                VpnStateService.change(VpnStateService.State.DISCONNECTING, VpnStateService.ErrorState.NO_ERROR);
            }
            VpnStateService.change(VpnStateService.State.DISABLED, VpnStateService.ErrorState.NO_ERROR);
            stopSelf();
            return START_NOT_STICKY;
        }
        profile = new Bundle(extras);
        String gateway = extras.getString("gateway");
        log("connecting to " + gateway + " as " + extras.getString("name"));
        VpnStateService.change(VpnStateService.State.CONNECTING, VpnStateService.ErrorState.NO_ERROR);
        if (TextUtils.isEmpty(gateway) || !resolves(gateway)) {
            log("cannot look up the gateway " + gateway);
            VpnStateService.change(VpnStateService.State.DISABLED, VpnStateService.ErrorState.LOOKUP_FAILED);
        } else {
            running = true;
            log("connected to " + gateway);
            VpnStateService.change(VpnStateService.State.CONNECTED, VpnStateService.ErrorState.NO_ERROR);
        }
        return START_NOT_STICKY;
    }

    private static boolean resolves(String gateway) {
        try {
            InetAddress.getByName(gateway);
            return true;
        } catch (UnknownHostException e) {
            return false;
        }
    }

    // The IKEv2 log viewer reads filesDir/ikev2.log.
    private void log(String line) {
        try (FileWriter writer = new FileWriter(new File(getFilesDir(), "ikev2.log"), true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            android.util.Log.w("charon", e);
        }
    }
}
