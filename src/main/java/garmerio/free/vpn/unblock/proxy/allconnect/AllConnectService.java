/*
 * Runs a start-only Android service that launches one of three VPN backends (IKE through
 * CharonVpnService, OpenVPN through VPNLaunchHelper, or Shadowsocks through SSVpnService)
 * according to each start intent's action, and stops them on request. At creation it binds to
 * AllStateService and registers itself as a listener, so stateChanged sees every connection state
 * change. Start actions store the intent's extras in a field. The two auto actions also set flags
 * in ConnectConfig and reset a retry counter. When the state turns DISABLED while a connection is
 * pending, stateChanged uses that counter, the last successful mode and the stored extras to try
 * another backend or post ConnectionFailedEvent.
 */
package garmerio.free.vpn.unblock.proxy.allconnect;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.blankj.utilcode.utils.Utils;
import com.github.shadowsocks.bg.SSVpnService;

import de.blinkt.openvpn.core.Connection;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnProfile;
import de.blinkt.openvpn.utils.ProfileUtils;

import garmerio.free.vpn.unblock.proxy.config.ConnectConfig;
import garmerio.free.vpn.unblock.proxy.event.ConnectionFailedEvent;
import garmerio.free.vpn.unblock.proxy.networkspeed.NetworkSpeedMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.strongswan.android.logic.CharonVpnService;

/**
 * Implements StateListener so the bound AllStateService can call stateChanged; the retry logic
 * there depends on lastConnectMode, retryCount and extras having been set by the most recent start
 * action.
 */
public class AllConnectService extends Service implements AllStateService.StateListener {

    /**
     * Null until the binding started in onCreate connects, and again after a disconnect; every use
     * checks for null first.
     */
    private AllStateService stateService;
    private final ServiceConnection stateConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is cast to AllStateService.LocalBinder, so AllStateService has to run in
            // this process and hand back that binder type.
            stateService = ((AllStateService.LocalBinder) service).getService();
            stateService.addListener(AllConnectService.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            stateService = null;
        }
    };

    /**
     * Built with the service object on the main thread, so the delayed stop in stopDelayed runs on
     * the main looper.
     */
    private Handler handler = new Handler();
    /**
     * Extras of the latest start intent; stateChanged reuses them for fallback attempts, so a
     * newer start intent changes the server that retries use, while stop actions leave it
     * untouched.
     */
    private Bundle extras;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; callers reach it through startService via
        // sendAction, requestStop and requestStopDelay.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent intent = new Intent(this, AllStateService.class);
        // BIND_AUTO_CREATE creates AllStateService if needed; the connection arrives
        // asynchronously, so state events and the DISCONNECTING update in stopDelayed are skipped
        // until it does.
        bindService(intent, stateConnection, Service.BIND_AUTO_CREATE);
    }

    /**
     * Mode string the retry chain in stateChanged branches on; set only by startAuto and
     * startSsAuto, which fall back to mode_ike_vpn or mode_ss_vpn when ConnectConfig has none
     * stored.
     */
    private String lastConnectMode;
    /**
     * Number of DISABLED events seen while connecting since the last auto start; reset to zero by
     * startAuto and startSsAuto.
     */
    private int retryCount;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener only happens while a binding is live; the binding made in
        // onCreate is always released.
        if (stateService != null) {
            stateService.removeListener(this);
            stateService = null;
        }
        unbindService(stateConnection);
        // Also stops the shared NetworkSpeedMonitor singleton when the service goes away.
        NetworkSpeedMonitor.getInstance().stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it recreates a sticky service with no pending
        // start; returning START_NOT_STICKY then starts nothing.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // Stop actions return before the extras field is overwritten, so the stored server data
        // stays as the last start left it.
        if (ACTION_STOP.equals(intent.getAction())) {
            stopAll();
            return START_NOT_STICKY;
        } else if (ACTION_STOP_DELAY.equals(intent.getAction())) {
            stopDelayed();
            return START_NOT_STICKY;
        }
        // getExtras returns null when the intent carries none, and every start method reads from
        // this bundle, so start intents need extras.
        extras = intent.getExtras();
        if (ACTION_START_AUTO.equals(intent.getAction())) {
            startAuto();
        } else if (TextUtils.equals(ACTION_START_SS_AUTO, intent.getAction())) {
            startSsAuto();
        } else if (ACTION_START_IKE.equals(intent.getAction())) {
            startIke(extras);
        } else if (ACTION_START_OPEN.equals(intent.getAction())) {
            startOpenVpn(extras);
        } else if (ACTION_START_OPEN_TCP.equals(intent.getAction())) {
            startOpenTcp(extras);
        } else if (ACTION_START_OPEN_UDP.equals(intent.getAction())) {
            startOpenUdp(extras);
        } else if (ACTION_START_SS.equals(intent.getAction())) {
            startShadowsocks(extras);
        } else {
            // Unknown actions get Service's default return value and start nothing.
            return super.onStartCommand(intent, flags, startId);
        }
        // START_STICKY asks the system to recreate the service after it is killed; the null intent
        // that follows is handled by the check at the top.
        return START_STICKY;
    }

    @Override
    public void stateChanged() {
        if (stateService == null) {
            return;
        }
        AllStateService.ConnectState connectionStatus = stateService.getConnectState();
        Logger.d("connectionStatus = " + connectionStatus + " isConnectingVpn = " + ConnectConfig.getInstance().isConnectingVpn());
        // A successful connection clears both auto flags and the pending flag, so later DISABLED
        // events, such as one from a user stop, trigger no retry.
        if (connectionStatus == AllStateService.ConnectState.CONNECTED) {
            ConnectConfig.getInstance().setSsAutoConnect(false);
            ConnectConfig.getInstance().setAutoConnect(false);
            ConnectConfig.getInstance().setConnectingVpn(false);
            return;
        }
        // Only a drop to DISABLED while a connection is pending is acted on; other states such as
        // DISCONNECTING are ignored.
        if (connectionStatus == AllStateService.ConnectState.DISABLED && ConnectConfig.getInstance().isConnectingVpn()) {
            // Shadowsocks auto mode allows two fallbacks. Example with lastConnectMode
            // mode_ss_vpn: the first DISABLED makes retryCount 1 and tries IKE, the second makes
            // it 2 and tries OpenVPN, and the third makes it 3, which exceeds 2, so the flags are
            // cleared and ConnectionFailedEvent is posted.
            if (ConnectConfig.getInstance().isSsAutoConnect()) {
                retryCount++;
                if (retryCount > 2) {
                    ConnectConfig.getInstance().setSsAutoConnect(false);
                    ConnectConfig.getInstance().setConnectingVpn(false);
                    EventBus.getDefault().post(new ConnectionFailedEvent());
                } else {
                    if (TextUtils.equals(lastConnectMode, "mode_ss_vpn")) {
                        if (retryCount == 1) {
                            startIke(extras);
                        } else {
                            startOpenVpn(extras);
                        }
                    } else if (TextUtils.equals(lastConnectMode, "mode_ike_vpn")) {
                        if (retryCount == 1) {
                            startShadowsocks(extras);
                        } else {
                            startOpenVpn(extras);
                        }
                    } else {
                        if (retryCount == 1) {
                            startShadowsocks(extras);
                        } else {
                            startIke(extras);
                        }
                    }
                }
            } else if (ConnectConfig.getInstance().isAutoConnect()) {
                retryCount++;
                if (retryCount > 1) {
                    ConnectConfig.getInstance().setAutoConnect(false);
                    ConnectConfig.getInstance().setConnectingVpn(false);
                    EventBus.getDefault().post(new ConnectionFailedEvent());
                } else {
                    if (TextUtils.equals(lastConnectMode, "mode_ike_vpn")) {
                        startOpenVpn(extras);
                    } else {
                        startIke(extras);
                    }
                }
            } else {
                ConnectConfig.getInstance().setConnectingVpn(false);
                EventBus.getDefault().post(new ConnectionFailedEvent());
            }
        }
    }

    private static final String ACTION_START_AUTO = "com.free.allconnect.ACTION_START_AUTO";
    private static final String ACTION_START_IKE = "com.free.allconnect.ACTION_START_IKE";

    /**
     * Use openvpn to create a tcp or udp connection respectively
     */
    private static final String ACTION_START_OPEN_TCP = "com.free.allconnect.ACTION_START_OPEN_TCP";
    private static final String ACTION_START_OPEN_UDP = "com.free.allconnect.ACTION_START_OPEN_UDP";
    private static final String ACTION_START_SS = "com.free.allconnect.ACTION_START_SS";
    private static final String ACTION_START_SS_AUTO = "com.free.allconnect.ACTION_START_SS_AUTO";
    /**
     * Directly call the openvpn API to connect with multiple ports
     */
    private static final String ACTION_START_OPEN = "com.free.allconnect.ACTION_START_OPEN";
    private static final String ACTION_STOP = "com.free.allconnect.ACTION_STOP";
    private static final String ACTION_STOP_DELAY = "com.free.allconnect.ACTION_STOP_DELAY";

    /**
     * Builds exactly two TCP connections from bundle_tcp_ports, defaulting to 443 and 8080 when
     * the list is missing or empty. The second index is min(1, size - 1): for [443] both entries
     * use 443, and for [1194, 443, 80] they use 1194 and 443 while later ports are ignored.
     */
    private void configureTcpProfile(VpnProfile vpnProfile, Bundle extras) {
        String ip = extras.getString("bundle_host");
        ArrayList<Integer> tcpPorts = extras.getIntegerArrayList("bundle_tcp_ports");
        if (tcpPorts == null || tcpPorts.isEmpty()) {
            tcpPorts = new ArrayList<>();
            tcpPorts.add(443);
            tcpPorts.add(8080);
        }
        vpnProfile.mConnections = new Connection[2];
        Connection connection = new Connection();
        connection.mServerName = ip;
        connection.mServerPort = String.valueOf(tcpPorts.get(0));
        connection.mConnectTimeout = 5;
        connection.mUseUdp = false;
        final Connection connection2 = new Connection();
        connection2.mServerName = ip;
        connection2.mServerPort = String.valueOf(tcpPorts.get(Math.min(1, tcpPorts.size() - 1)));
        connection2.mConnectTimeout = 5;
        connection2.mUseUdp = false;
        vpnProfile.mConnections[0] = connection;
        vpnProfile.mConnections[1] = connection2;
        // One connect retry on the profile, combined with the 5 timeout on each entry, bounds how
        // long a failed attempt takes before the state changes.
        vpnProfile.mConnectRetry = "1";
        vpnProfile.mConnectRetryMax = "1";
    }

    /**
     * Asks the running service to stop every backend immediately through ACTION_STOP.
     */
    public static void requestStop(Context context) {
        Intent intent = new Intent(context, AllConnectService.class);
        intent.setAction(ACTION_STOP);
        context.startService(intent);
    }

    public static void requestStopDelay(Context context) {
        Intent intent = new Intent(context, AllConnectService.class);
        intent.setAction(ACTION_STOP_DELAY);
        context.startService(intent);
    }

    /**
     * Tells all three backends to stop. Unlike stopDelayed it leaves the ConnectConfig flags as
     * they are, so a DISABLED event that follows while a connection is pending still goes through
     * the retry logic in stateChanged.
     */
    private void stopAll() {
        startIkeService();
        stopOpenVpn();
        sendCloseBroadcast();
    }

    /**
     * Clears the auto and pending flags first so the coming DISABLED event is not handled as a
     * failure, marks the state DISCONNECTING when bound, then stops the backends 500 ms later
     * through the handler.
     */
    private void stopDelayed() {
        ConnectConfig.getInstance().setSsAutoConnect(false);
        ConnectConfig.getInstance().setAutoConnect(false);
        ConnectConfig.getInstance().setConnectingVpn(false);
        if (stateService != null) {
            stateService.setConnectState(AllStateService.ConnectState.DISCONNECTING);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startIkeService();
                stopOpenVpn();
                sendCloseBroadcast();
            }
        }, 500);
    }

    private void sendCloseBroadcast() {
        // Shadowsocks is stopped by a broadcast rather than a service intent, so it relies on a
        // receiver registered for this action.
        sendBroadcast(new Intent("com.github.shadowsocks.CLOSE"));
    }

    private void stopOpenVpn() {
        Intent stopIntent = new Intent(this, OpenVPNService.class);
        stopIntent.setAction("com.swift.vpn.ACTION_STOP");
        this.startService(stopIntent);
    }

    // Starting the IKE service without a profile makes it disconnect
    private void startIkeService() {
        this.startService(new Intent(this, CharonVpnService.class));
    }

    /**
     * Starts from the last mode that succeeded, defaulting to IKE; only mode_ike_vpn leads to IKE,
     * any other stored mode starts OpenVPN, and failures continue in stateChanged.
     */
    private void startAuto() {
        Logger.d("start auto");
        ConnectConfig.getInstance().setAutoConnect(true);
        retryCount = 0;
        lastConnectMode = ConnectConfig.getInstance().getLastSuccessConnectMode();
        if (TextUtils.isEmpty(lastConnectMode)) {
            lastConnectMode = "mode_ike_vpn";
        }
        Logger.d("start auto lastSuccessConnectMode = " + lastConnectMode);
        if (TextUtils.equals(lastConnectMode, "mode_ike_vpn")) {
            startIke(extras);
        } else {
            startOpenVpn(extras);
        }
    }

    /**
     * Sets the pending flag before building the profile; if ProfileUtils returns null nothing is
     * launched, but the flag stays set until a state change or stopDelayed clears it.
     */
    private void startOpenVpn(Bundle extras) {
        ConnectConfig.getInstance().setConnectingVpn(true);
        VpnProfile vpnProfile = ProfileUtils.createVpnProfile();
        if (vpnProfile != null) {
            applyConnections(vpnProfile, extras);
            VPNLaunchHelper.startOpenVpn(vpnProfile, Utils.getContext());
        }
    }

    /**
     * The built list replaces the profile's connections, and a single connect retry is allowed.
     */
    private void applyConnections(VpnProfile vpnProfile, Bundle b) {
        String host = b.getString("bundle_host");
        List<Integer> tcpPorts = b.getIntegerArrayList("bundle_tcp_ports");
        List<Integer> udpPorts = b.getIntegerArrayList("bundle_udp_ports");
        List<Connection> connections = createConnections(host, tcpPorts, udpPorts);
        Logger.d("sorted connections = " + connections);
        vpnProfile.mConnections = toConnectionArray(connections);
        vpnProfile.mConnectRetry = "1";
        vpnProfile.mConnectRetryMax = "1";
    }

    /**
     * Builds up to four entries in a fixed order: the first two UDP ports, then the first two TCP
     * ports. Example: udp [1194, 53] and tcp [443, 80] give 1194/udp, 53/udp, 443/tcp, 80/tcp. If
     * a list is null or has fewer than two ports, the caught exception stops the filling, so udp
     * [1194] yields one entry and the TCP ports are never reached.
     */
    private List<Connection> createConnections(String host, List<Integer> tcpPorts, List<Integer> udpPorts) {
        List<Connection> connections = new ArrayList<>();
        try {
            connections.add(new Connection(host, String.valueOf(udpPorts.get(0)), true));
            connections.add(new Connection(host, String.valueOf(udpPorts.get(1)), true));
            connections.add(new Connection(host, String.valueOf(tcpPorts.get(0)), false));
            connections.add(new Connection(host, String.valueOf(tcpPorts.get(1)), false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connections;
    }

    /**
     * Copies the list into an array in the same order; an empty list yields an empty array.
     */
    private Connection[] toConnectionArray(List<Connection> connections) {
        final Connection[] connectionArray = new Connection[connections.size()];
        for (int i = 0; i < connections.size(); i++) {
            connectionArray[i] = connections.get(i);
        }
        return connectionArray;
    }

    /**
     * Passes the gateway, password and display name from the extras along with a fixed username,
     * under the keys CharonVpnService is started with.
     */
    private void startIke(Bundle extras) {
        Logger.d("start ike");
        ConnectConfig.getInstance().setConnectingVpn(true);
        Bundle bundle = new Bundle();
        bundle.putString("gateway", extras.getString("bundle_host"));
        bundle.putString("username", "myvpn");
        bundle.putString("password", extras.getString("bundle_pwd"));
        bundle.putString("name", "VPN - " + extras.getString("bundle_country_name"));
        Intent intent = new Intent(this, CharonVpnService.class);
        intent.putExtras(bundle);
        this.startService(intent);
    }

    /**
     * Same flow as startOpenVpn, but with the two-entry TCP profile from configureTcpProfile.
     */
    private void startOpenTcp(Bundle extras) {
        Logger.d("start open tcp");
        ConnectConfig.getInstance().setConnectingVpn(true);
        VpnProfile vpnProfile = ProfileUtils.createVpnProfile();
        if (vpnProfile != null) {
            configureTcpProfile(vpnProfile, extras);
            VPNLaunchHelper.startOpenVpn(vpnProfile, Utils.getContext());
        }
    }

    /**
     * Same flow as startOpenTcp, using the profile from configureUdpProfile.
     */
    private void startOpenUdp(Bundle extras) {
        Logger.d("start open udp");
        ConnectConfig.getInstance().setConnectingVpn(true);
        VpnProfile vpnProfile = ProfileUtils.createVpnProfile();
        if (vpnProfile != null) {
            configureUdpProfile(vpnProfile, extras);
            VPNLaunchHelper.startOpenVpn(vpnProfile, Utils.getContext());
        }
    }

    /**
     * Takes the host from the extras, but the method and the port/password pairs from
     * ConnectConfig, and writes the chosen host and port back into ConnectConfig.
     */
    private void startShadowsocks(Bundle extras) {
        Logger.d("start shadowsocks...");
        ConnectConfig.getInstance().setConnectingVpn(true);
        Intent intent = new Intent(this, SSVpnService.class);
        String host = extras.getString("bundle_host");
        intent.putExtra("KEY_SERVER", host);
        ConnectConfig.getInstance().setSsServerHost(host);
        intent.putExtra("KEY_METHOD", ConnectConfig.getInstance().getSsMethod());
        intent.putExtra("KEY_NAME", "VPN" + " - " + extras.getString("bundle_country_name"));
        Map<String, String> portPwd = ConnectConfig.getInstance().getSsPortPasswords();
        // Only the first port/password pair is used
        for (Map.Entry<String, String> entry : portPwd.entrySet()) {
            // The map key has to be numeric text or Integer.parseInt throws; with an empty map no
            // service starts, though the pending flag stays set.
            intent.putExtra("KEY_SERVER_PORT", Integer.parseInt(entry.getKey()));
            ConnectConfig.getInstance().setSsServerPort(entry.getKey());
            intent.putExtra("KEY_PASSWORD", entry.getValue());
            this.startService(intent);
            break;
        }
    }

    /**
     * Like startAuto, but defaults to Shadowsocks and can start any of the three backends from the
     * stored mode; anything other than mode_ss_vpn or mode_ike_vpn starts OpenVPN.
     */
    private void startSsAuto() {
        Logger.d("start ss auto");
        ConnectConfig.getInstance().setSsAutoConnect(true);
        retryCount = 0;
        lastConnectMode = ConnectConfig.getInstance().getLastSuccessConnectMode();
        if (TextUtils.isEmpty(lastConnectMode)) {
            lastConnectMode = "mode_ss_vpn";
        }
        Logger.d("start ss auto lastSuccessConnectMode = " + lastConnectMode);
        if (TextUtils.equals(lastConnectMode, "mode_ss_vpn")) {
            startShadowsocks(extras);
        } else if (TextUtils.equals(lastConnectMode, "mode_ike_vpn")) {
            startIke(extras);
        } else {
            startOpenVpn(extras);
        }
    }

    /**
     * UDP counterpart of configureTcpProfile, defaulting to ports 110 and 119; a one-port list
     * such as [1194] again uses that port for both entries.
     */
    private void configureUdpProfile(VpnProfile vpnProfile, Bundle extras) {
        String ip = extras.getString("bundle_host");
        ArrayList<Integer> udpPorts = extras.getIntegerArrayList("bundle_udp_ports");
        if (udpPorts == null || udpPorts.isEmpty()) {
            udpPorts = new ArrayList<>();
            udpPorts.add(110);
            udpPorts.add(119);
        }
        vpnProfile.mConnections = new Connection[2];
        Connection connection = new Connection();
        connection.mServerName = ip;
        connection.mServerPort = String.valueOf(udpPorts.get(0));
        connection.mConnectTimeout = 5;
        final Connection connection2 = new Connection();
        connection2.mServerName = ip;
        connection2.mServerPort = String.valueOf(udpPorts.get(Math.min(1, udpPorts.size() - 1)));
        connection2.mConnectTimeout = 5;
        vpnProfile.mConnections[0] = connection;
        vpnProfile.mConnections[1] = connection2;
        vpnProfile.mConnectRetry = "1";
        vpnProfile.mConnectRetryMax = "1";
    }

    /**
     * Starts the service with any action and bundle through the application context held by Utils;
     * onStartCommand then dispatches on the action.
     */
    public static void sendAction(Bundle bundle, String action) {
        Intent intent = new Intent(Utils.getContext(), AllConnectService.class);
        intent.setAction(action);
        intent.putExtras(bundle);
        Utils.getContext().startService(intent);
    }
}
