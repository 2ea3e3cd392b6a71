/*
 * Builds and caches the OpenVPN profile the app connects with. createProfile parses a bundled
 * configuration asset, then sets name, hashed credentials, setenv lines, server connections chosen
 * by protocol, and the per-app list, caching the result in the singleton. getProfile returns that
 * cache or, failing that, parses the config file whose path VPNLaunchHelper gives. Connection
 * setup writes the attempted protocol order to Preferences and reads the last successful protocol
 * from there.
 */
package vpnconfig;

import android.os.Bundle;
import android.text.TextUtils;

import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.Connection;
import de.blinkt.openvpn.core.VPNLaunchHelper;

import de.blinkt.openvpn.core.VpnProfile;

import app.util.AppContextHolder;
import common.HashUtils;
import util.Preferences;

import appfilter.IgnoredApps;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import util.AppFilterSettings;
import util.AssetReader;
import util.ConfigDecoder;
import util.IoUtils;
import util.ProfileDefaults;
import util.StringDecoder;

import logging.AppLog;


import text.chunk.TextChunksKt;

public class ProfileManager {

    /**
     * Bundle key whose value createProfile hands to appendEnvScript as the text to split into
     * setenv lines.
     */
    public static final String bundleKey = StringDecoder.decode("");
    private static ProfileManager instance;
    private VpnProfile profile;

    /**
     * With all apps allowed, the list becomes a disallow list holding the ignored packages, so
     * only those stay outside the tunnel; otherwise it is an allow list of the selected apps.
     * Either way packages are added to what the parsed profile already listed.
     */
    private static void applyAllowedApps(VpnProfile profile) {
        boolean allowedAllApps = AppFilterSettings.isAllAppsAllowed();
        AppLog.log("allowedAllApps = " + allowedAllApps);
        if (allowedAllApps) {
            profile.mAllowedAppsVpnAreDisallowed = true;
            List<String> listIgnore = IgnoredApps.getPackages();
            profile.mAllowedAppsVpn.addAll(listIgnore);
        } else {
            // If reading the selected apps throws, the error is only printed and the flag stays
            // false with the list unchanged.
            try {
                profile.mAllowedAppsVpnAreDisallowed = false;
                List<String> asList = AppFilterSettings.getSelectedApps();
                profile.mAllowedAppsVpn.addAll(asList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Custom options must be on for the appended lines to take effect, and peer-info pushing is
     * set so the UV_ variables are sent to the server.
     */
    private void appendEnvScript(VpnProfile profile, String script) {
        profile.mPushPeerInfo = true;
        profile.mUseCustomConfig = true;
        // The script is split with a limit of 255 and per-index affixes, giving lines like "setenv
        // UV_LOCAL_ID_0 <piece>" each ended by a newline, joined without separator and appended to
        // existing custom options.
        profile.mCustomConfigOptions += TextUtils.join("", TextChunksKt.chunkWithAffixes(script,
                255,
                index -> "setenv UV_LOCAL_ID_" + index + " ",
                index -> "\n"));
    }

    // protocol 1: UDP only, 2: TCP only, otherwise both with the last successful one first
    private static void applyConnectionSettings(VpnProfile profile, Bundle bundle, int protocol) {
        // Builds up to two connections and replaces the profile's connection array. Protocol 1 or
        // 2 uses that transport's first and, if present, second port; any other value uses the
        // first port of each. E.g. protocol 0, last success TCP, tcp [443], udp [1194] gives TCP
        // 443 then UDP 1194.
        String host = bundle.getString("bundle_host");
        List<Integer> tcpPorts = bundle.getIntegerArrayList("bundle_tcp_ports");
        List<Integer> udpPorts = bundle.getIntegerArrayList("bundle_udp_ports");

        List<Connection> connections = new ArrayList<>();

        // A missing or empty port list throws inside here; the catch keeps only connections added
        // before the failure, possibly none.
        try {
            if(protocol == 1){
                Connection connectionUDP = new Connection();
                connectionUDP.mServerName = host;
                connectionUDP.mServerPort = String.valueOf(udpPorts.get(0));
                connectionUDP.mUseUdp = true;
                connectionUDP.mConnectTimeout = 5;
                connections.add(connectionUDP);

                if (udpPorts.size() > 1) {
                    Connection connectionUDP2 = new Connection();
                    connectionUDP2.mServerName = host;
                    connectionUDP2.mServerPort = String.valueOf(udpPorts.get(1));
                    connectionUDP2.mUseUdp = true;
                    connectionUDP2.mConnectTimeout = 5;
                    connections.add(connectionUDP2);
                }

                // Records the transport order being tried; the mixed cases store both, comma
                // separated.
                Preferences.getInstance().putString("pref_current_open_vpn_protocol_orders", "open_vpn_udp");
            } else if(protocol == 2){
                Connection connectionTCP = new Connection();
                connectionTCP.mServerName = host;
                connectionTCP.mServerPort = String.valueOf(tcpPorts.get(0));
                connectionTCP.mUseUdp = false;
                connectionTCP.mConnectTimeout = 5;
                connections.add(connectionTCP);

                if (tcpPorts.size() > 1) {
                    Connection connectionTCP2 = new Connection();
                    connectionTCP2.mServerName = host;
                    connectionTCP2.mServerPort = String.valueOf(tcpPorts.get(1));
                    connectionTCP2.mUseUdp = false;
                    connectionTCP2.mConnectTimeout = 5;
                    connections.add(connectionTCP2);
                }

                Preferences.getInstance().putString("pref_current_open_vpn_protocol_orders", "open_vpn_tcp");
            } else {
                // An unset or any other stored value falls to the UDP-first branch.
                String lastSuccessfulProtocol = getLastSuccessfulProtocol();
                if (TextUtils.equals(lastSuccessfulProtocol, "open_vpn_tcp")) {
                    Connection connectionTCP = new Connection();
                    connectionTCP.mServerName = host;
                    connectionTCP.mServerPort = String.valueOf(tcpPorts.get(0));
                    connectionTCP.mUseUdp = false;
                    connectionTCP.mConnectTimeout = 5;
                    connections.add(connectionTCP);

                    Connection connectionUDP = new Connection();
                    connectionUDP.mServerName = host;
                    connectionUDP.mServerPort = String.valueOf(udpPorts.get(0));
                    connectionUDP.mUseUdp = true;
                    connectionUDP.mConnectTimeout = 5;
                    connections.add(connectionUDP);

                    Preferences.getInstance().putString("pref_current_open_vpn_protocol_orders", "open_vpn_tcp,open_vpn_udp");
                } else {
                    Connection connectionUDP = new Connection();
                    connectionUDP.mServerName = host;
                    connectionUDP.mServerPort = String.valueOf(udpPorts.get(0));
                    connectionUDP.mUseUdp = true;
                    connectionUDP.mConnectTimeout = 5;
                    connections.add(connectionUDP);

                    Connection connectionTCP = new Connection();
                    connectionTCP.mServerName = host;
                    connectionTCP.mServerPort = String.valueOf(tcpPorts.get(0));
                    connectionTCP.mUseUdp = false;
                    connectionTCP.mConnectTimeout = 5;
                    connections.add(connectionTCP);

                    Preferences.getInstance().putString("pref_current_open_vpn_protocol_orders", "open_vpn_udp,open_vpn_tcp");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Connection[] array = new Connection[connections.size()];
        for (int i = 0; i < connections.size(); i++) {
            array[i] = connections.get(i);
        }
        profile.mConnections = array;
        // One retry with a maximum of one; these profile fields hold strings.
        profile.mConnectRetry = "1";
        profile.mConnectRetryMax = "1";

    }

    /**
     * Lowercases the HashUtils digest of the input; on any exception it prints the error and
     * returns null, which createProfile then stores as the credential.
     */
    public static String hashLower(String str) {
        try {
            return HashUtils.digest(str).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized ProfileManager getInstance() {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    private ProfileManager() {
    }

    /**
     * Any failure opening or parsing the saved config yields null instead of a profile.
     */
    private VpnProfile loadSavedProfile() {
        VpnProfile savedProfile;
        String filename = VPNLaunchHelper.getConfigFilePath(AppContextHolder.getContext());

        InputStreamReader reader = null;
        try {
            ConfigParser parser = new ConfigParser();

            reader = new InputStreamReader(new FileInputStream(filename));

            parser.parseConfig(reader);
            savedProfile = parser.convertProfile();
        } catch (Exception e) {
            e.printStackTrace();
            savedProfile = null;
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return savedProfile;
    }

    /**
     * Steps run in order: parse, name, credentials, setenv lines, connections, saved UUID, app
     * list. Only if all succeed is the profile cached and returned; otherwise null is returned and
     * any earlier cached profile stays.
     */
    public VpnProfile createProfile(Bundle bundle, int currentOpenVPNProtocol) {
        VpnProfile newProfile;
        ConfigParser parser = new ConfigParser();
        try {
            // The asset text is decoded before parsing, and the parsed settings are the base that
            // the steps below override or extend.
            String config = ConfigDecoder.decode(AssetReader.read("open_readme"));

            parser.parseConfig(new InputStreamReader(new ByteArrayInputStream(config.getBytes())));

            newProfile = parser.convertProfile();

            newProfile.mName = ProfileDefaults.getName();
            String string = bundle.getString(StringDecoder.decode(""));
            newProfile.mUsername = hashLower(string);
            // The password hashes the second bundle value with the raw first value appended; e.g.
            // values "u" and "p" give username hash("u") and password hash("pu").
            newProfile.mPassword = hashLower(bundle.getString(StringDecoder.decode("")) + string);

            appendEnvScript(newProfile, bundle.getString(bundleKey));
            applyConnectionSettings(newProfile, bundle, currentOpenVPNProtocol);
            // The UUID is saved before the app list is applied, so if that later step throws the
            // UUID is already stored while nothing is cached.
            Preferences.getInstance().putString("pref_last_profile_uuid", newProfile.getUuidString());

            applyAllowedApps(newProfile);
            profile = newProfile;
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        }
        return newProfile;
    }

    /**
     * Loads the saved config only while nothing is cached; a failed load leaves the cache null, so
     * the next call tries again.
     */
    public VpnProfile getProfile() {
        if (profile == null) {
            profile = loadSavedProfile();
        }
        return profile;
    }

    /**
     * Read by the mixed-protocol case to choose which transport goes first; this class never
     * writes it.
     */
    public static String getLastSuccessfulProtocol() {
        return Preferences.getInstance().getString("pref_last_open_vpn_success_protocol");
    }

}
