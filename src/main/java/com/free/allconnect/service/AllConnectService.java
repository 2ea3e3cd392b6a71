/*
 * Starts and stops VPN sessions on three kinds of backend: strongSwan's CharonVpnService for IKE,
 * OpenVPN in three connect types, and JaltaZoService. The action of each start intent picks which
 * one. Connection parameters arrive as intent extras and are kept in extras for retries and later
 * state events. On creation the service binds to AllStateService, pushes states to it through
 * setState, and reacts to its changes in stateChanged. There it retries IKE once after an
 * authentication error, steps through the auto-mode list after a disabled state, and reports a
 * final failure. Each connect path starts only when the device country code equals an entry of the
 * comma-separated signatureIds.
 */
package com.free.allconnect.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quarato.feature.vpn.jaltazo.presentation.JaltaZoService;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VPNLaunchHelper;

import app.vpn.state.BiasDefaults;
import connection.Logger2;
import app.vpn.state.OnConnectedToServer;

import app.vpn.state2.VpnState;

import org.koin.java.KoinJavaComponent;

import app.util.AppContextHolder;
import app.codec.Base64Utils;

import kotlin.Unit;
import kotlin.Lazy;

import utils.CountryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import connection.Clock;

import app.server.ServerManager;
import app.server.ModeObserver;

import org.strongswan.android.logic.CharonVpnService;

import logging.AppLog;

import app.server3.ServerMapper;

import app.ads8.AdsManager;

import vpnconfig.ProfileManager;

import analytics.AdAnalytics;

import de.blinkt.openvpn.core.VpnProfile;

import common.HashUtils;

import util.StringDecoder;

public class AllConnectService extends Service implements AllStateService.StateListener {
    /**
     * Position in autoModeList of the mode being tried. It is reset to 0 on every connect start
     * command and advanced on each DISABLED state while switching.
     */
    private int autoConnectIndex;
    private final List autoModeList = new ArrayList();
    private AllStateService stateService;
    private final Handler handler = new Handler();
    private Bundle extras;
    /**
     * Counts AUTH_ERROR states since the last manual IKE start. Together with hasAuthError it
     * limits IKE to one automatic retry.
     */
    private int ikeRetryCount;
    private boolean hasAuthError;
    /**
     * Holds a state requested before the binding to AllStateService completes. Only the latest one
     * survives, and onServiceConnected delivers it.
     */
    private AllStateService.VpnState pendingState = null;

    /**
     * These callbacks run on the main thread. stateService stays null until the connection is made
     * and again after it drops.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            AppLog.log("AllConnectService onServiceConnected");
            stateService = ((AllStateService.LocalBinder) binder).getService();
            stateService.addListener(AllConnectService.this);
            if (pendingState != null) {
                setState(pendingState);
                pendingState = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppLog.log("AllConnectService onServiceDisconnected");
            stateService = null;
        }
    };

    /**
     * Both are injected lazily through Koin and resolved on the first getValue. failureEvents
     * receives the final failure state; statusEvents posts the connected and disabled events.
     */
    private Lazy failureEvents = KoinJavaComponent.inject(Clock.class);
    private Lazy statusEvents = KoinJavaComponent.inject(BiasDefaults.class);

    /**
     * Base64-encodes the input, then lowercases it with the English locale so the result does not
     * depend on the device locale.
     */
    private String normalizeCountryCode(String countryCode) {
        return Base64Utils.encode(countryCode).toLowerCase(Locale.ENGLISH);
    }

    /**
     * The mode observer calls this with the ordered list of modes. It replaces any earlier list
     * and starts entry 0 directly, so the list must hold at least one mode.
     */
    private Unit onAutoModeListReady(List list) {
        autoModeList.clear();
        autoModeList.addAll(list);
        AppLog.log("autoModeList = " + autoModeList);
        autoConnectIndex = 0;
        connectByMode((String) autoModeList.get(0));
        return Unit.INSTANCE;
    }

    private void startAutoService() {
        // start auto ike
        String country = CountryUtils.getCode(AppContextHolder.getContext());
        String[] list = AdsManager.getInstance().signatureIds.split(",");
        // Each entry equal to the country triggers a start, so a country listed twice subscribes
        // the observer twice.
        for (String ip : list) {
            if (ip.equals(country)) {
                AppLog.log("startAutoService");
                ServerManager.getInstance().setAutoMode(true);
                setState(AllStateService.VpnState.LOADING);
                ((ModeObserver) ServerManager.getInstance().modeObserver.getValue())
                        .observe(result -> onAutoModeListReady((List) result));
            }
        }
    }

    /**
     * Maps a mode name to a backend: OPEN, UDP and TCP become OpenVPN connect types 0, 1 and 2,
     * and SUPER starts JaltaZo. Only the IKE branch clears the retry counters.
     */
    private void connectByMode(String connectMode) {
        AppLog.log("connectMode = " + connectMode);
        if (TextUtils.equals(connectMode, "")) {
            ikeRetryCount = 0;
            hasAuthError = false;
            startIkeConnection(extras);
        } else if (TextUtils.equals(connectMode, "OPEN")) {
            startOpenConnection(extras, 0);
        } else if (TextUtils.equals(connectMode, "UDP")) {
            startOpenConnection(extras, 1);
        } else if (TextUtils.equals(connectMode, "TCP")) {
            startOpenConnection(extras, 2);
        } else if (TextUtils.equals(connectMode, "SUPER")) {
            startJaltaZoConnection(extras);
        }
    }

    /**
     * When no entry matches the country, nothing starts and no state is set, unlike in
     * startOpenConnection.
     */
    private void startIkeConnection(Bundle bundle) {
        String country = CountryUtils.getCode(AppContextHolder.getContext());
        String[] list = AdsManager.getInstance().signatureIds.split(",");
        for (String ip : list) {
            if (ip.equals(country)) {
                AppLog.log("start ike");
                ServerManager.getInstance().setSwitching(true);
                setState(AllStateService.VpnState.LOADING);
                Bundle cBundle = new Bundle();
                cBundle.putString("gateway", bundle.getString("bundle_host"));
                cBundle.putString("username", "");
                // The IKE service receives a digest of the stored password joined with the seeds,
                // not the raw password.
                cBundle.putString("", HashUtils.digest(bundle.getString("bundle_pwd") + bundle.getString("bundle_seeds")));
                cBundle.putString("name", "" + bundle.getString("bundle_country_name"));
                cBundle.putString("local_id", bundle.getString("token"));
                Intent intent = new Intent(this, CharonVpnService.class);
                intent.putExtras(cBundle);
                startService(intent);
            }
        }
    }

    /**
     * Publishes DISABLED when no entry matched or no profile could be built. That lets
     * stateChanged move on to the next auto mode or report failure.
     */
    private void startOpenConnection(Bundle bundle, int connectType) {
        boolean hasVpn = false;
        String country = CountryUtils.getCode(AppContextHolder.getContext());
        String[] list = AdsManager.getInstance().signatureIds.split(",");
        for (String ip : list) {
            if (ip.equals(country)) {
                ServerManager.getInstance().setSwitching(true);
                AppLog.log("start open connectType = " + connectType);
                VpnProfile profile = ProfileManager.getInstance().createProfile(bundle, connectType);
                if (profile != null) {
                    VPNLaunchHelper.startOpenVpn(profile, AppContextHolder.getContext());
                    hasVpn = true;
                }
            }
        }

        if (!hasVpn) {
            setState(AllStateService.VpnState.DISABLED);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void startJaltaZoConnection(Bundle extras) {
        // The RequiresApi annotation only guides lint; this runtime check is what actually blocks
        // older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw new IllegalStateException("not possible run protocol on this version");
        }
        ServerManager.getInstance().setSwitching(true);
        String ip = extras.getString(StringDecoder.decode(""));
        String mask = extras.getString(StringDecoder.decode(""));

        // The ip and mask extras are joined and run through normalizeCountryCode before being
        // passed as the last argument.
        JaltaZoService.Companion.start(
                this,
                extras.getString("bundle_country_code"),
                extras.getString("bundle_country_name"),
                extras.getString("bundle_host"),
                extras.getInt("bundle_super_proto_port"),
                extras.getString("token"),
                normalizeCountryCode(ip + mask));
    }

    /**
     * The bundle rides on the intent as extras, which onStartCommand stores in extras for every
     * connect path to read.
     */
    public static void startWithAction(Bundle bundle, String action) {
        Intent service = new Intent(AppContextHolder.getContext(), AllConnectService.class);
        service.setAction(action);
        service.putExtras(bundle);
        AppContextHolder.getContext().startService(service);
    }

    /**
     * Clearing the switching and auto flags first makes the DISABLED states produced by the
     * shutdown return early in stateChanged, instead of starting the next mode.
     */
    public static void stopVpn(Context context) {
        ServerManager.getInstance().setSwitching(false);
        ServerManager.getInstance().setAutoMode(false);
        sendStopAction(context);
    }

    public static void stopVpnDelayed(Context context) {
        ServerManager.getInstance().setSwitching(false);
        ServerManager.getInstance().setAutoMode(false);
        sendStopDelayAction(context);
    }

    private void stopCharonVpn() {
        Intent intent = new Intent(this, CharonVpnService.class);
        intent.setAction("org.strongswan.android.CharonVpnService.DISCONNECT");
        startService(intent);
    }

    private void stopOpenVpn() {
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.DISCONNECT_VPN");
        startService(intent);
    }

    public static void sendStopAction(Context context) {
        Intent intent = new Intent(context, AllConnectService.class);
        intent.setAction("com.free.allconnect.ACTION_STOP");
        context.startService(intent);
    }

    public static void sendStopDelayAction(Context context) {
        Intent intent = new Intent(context, AllConnectService.class);
        intent.setAction("com.free.allconnect.ACTION_STOP_DELAY");
        context.startService(intent);
    }

    /**
     * Sends a disconnect to both Charon and OpenVPN without checking which one is active. JaltaZo
     * is stopped only on Android M or later, the version it requires.
     */
    private void stopAllVpnServices() {
        stopCharonVpn();
        stopOpenVpn();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            stopJaltaZo();
    }

    /**
     * DISCONNECTING is published at once, and the backends are stopped 500 ms later on the
     * handler's thread. Unlike ACTION_STOP, this path leaves the switching and auto flags as they
     * are.
     */
    private void stopWithDelay() {
        setState(AllStateService.VpnState.DISCONNECTING);
        try {
            handler.postDelayed(this::stopAllVpnServices, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before the binding is up, the state is buffered rather than lost.
     */
    private void setState(AllStateService.VpnState state) {
        if (stateService != null) {
            stateService.setStateFromUi(state);
        } else {
            pendingState = state;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.log("AllConnectService onCreate");
        bindService(new Intent(this, AllStateService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        // stateService is still set after unbinding, because onServiceDisconnected is not called
        // for the client's own unbind, so the listener removal below still runs.
        unbindService(serviceConnection);
        super.onDestroy();
        AppLog.log("AllConnectService onDestroy");
        if (stateService != null) {
            stateService.removeListener(this);
            stateService = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system recreates a sticky service after killing it;
        // nothing is resumed.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        if (TextUtils.equals("com.free.allconnect.ACTION_STOP", action)) {
            ServerManager.getInstance().setSwitching(false);
            ServerManager.getInstance().setAutoMode(false);
            stopAllVpnServices();
            return START_NOT_STICKY;
        } else if (TextUtils.equals("com.free.allconnect.ACTION_STOP_DELAY", action)) {
            stopWithDelay();
            return START_NOT_STICKY;
        }

        // Every connect action overwrites the saved extras and restarts the auto-mode index. Later
        // events are therefore handled with the newest parameters.
        extras = intent.getExtras();
        autoConnectIndex = 0;
        // start auto ike
        if (TextUtils.equals(action, "AUTO")) {
            startAutoService();

            // start ike not auto
        } else if (TextUtils.equals(action, "")) {
            ikeRetryCount = 0;
            hasAuthError = false;
            startIkeConnection(extras);
        } else if (TextUtils.equals(action, "SUPER")) {
            hasAuthError = false;
            startJaltaZoConnection(extras);
        } else if (TextUtils.equals(action, "TCP")) {
            startOpenConnection(extras, 2);
        } else if (TextUtils.equals(action, "UDP")) {
            startOpenConnection(extras, 1);
        } else if (TextUtils.equals(action, "OPEN")) {
            startOpenConnection(extras, 0);
        } else {
            // An unrecognised action starts nothing and returns the default result.
            return super.onStartCommand(intent, flags, startId);
        }
        // START_STICKY asks the system to recreate the service after it is killed. That restart
        // brings a null intent, which is ignored above.
        return START_STICKY;
    }

    @Override
    public void stateChanged() {
        if (stateService == null) {
            return;
        }

        AllStateService.VpnState connectionStatus = stateService.getCurrentState();
        AppLog.log("AllConnectService-connectionStatus = " + connectionStatus
                + " isConnectingVpn = " + ServerManager.getInstance().isSwitching());
        // On connect, the server described by extras is posted. If the raw signatureIds string
        // contains the country, the flags are cleared; otherwise every backend is stopped.
        if (connectionStatus == AllStateService.VpnState.CONNECTED) {
            ((BiasDefaults) statusEvents.getValue()).post(new OnConnectedToServer(ServerMapper.fromBundle(extras)));

            String country = CountryUtils.getCode(AppContextHolder.getContext());
            if (AdsManager.getInstance().signatureIds.contains(country)) {
                ServerManager.getInstance().setAutoMode(false);
                ServerManager.getInstance().setSwitching(false);
                return;
            } else stopAllVpnServices();
        } else if (connectionStatus == AllStateService.VpnState.AUTH_ERROR) {
            // The first AUTH_ERROR starts IKE again with the same extras; a second one ends the
            // attempt by publishing DISABLED.
            ikeRetryCount++;
            AppLog.log("connectState = " + connectionStatus + " ikeRetryCount = " + ikeRetryCount);
            if (!hasAuthError) {
                hasAuthError = true;
                startIkeConnection(extras);
            } else {
                setState(AllStateService.VpnState.DISABLED);
            }
        } else if (connectionStatus == AllStateService.VpnState.DISABLED) {
            ((BiasDefaults) statusEvents.getValue()).post(Logger2.INSTANCE);
            // A DISABLED state while not switching follows a stop or a finished attempt, so
            // nothing advances.
            if (!ServerManager.getInstance().isSwitching()) return;

            autoConnectIndex += 1;
            AppLog.log("ikeRetryCount = " + ikeRetryCount + " hasAuthError = " + hasAuthError);
            // Example: in auto mode with modes [UDP, TCP], the first DISABLED moves the index to 1
            // and tries TCP. The next one makes it 2, which equals the size, so the failure branch
            // runs.
            if (ServerManager.getInstance().isAutoMode()
                    && autoConnectIndex < autoModeList.size()) {
                connectByMode((String) autoModeList.get(autoConnectIndex));
            } else {
                // With no IP address, an earlier auth error and at most one retry counted, the
                // state is only logged. The flags stay set while the IKE retry runs.
                if (TextUtils.equals(ServerManager.getInstance().getIpAddress(), "")
                        && hasAuthError
                        && ikeRetryCount <= 1) {
                    AppLog.log("ike retry connection ikeRetryCount = " + ikeRetryCount);
                } else {
                    // Clearing the flags makes later DISABLED states return early. The failure is
                    // then logged, sent to analytics and pushed as a FAILURE disabled state.
                    ServerManager.getInstance().setAutoMode(false);
                    ServerManager.getInstance().setSwitching(false);

                    AppLog.log("AllConnectService-ConnectionFailedEvent autoConnectIndex = " + autoConnectIndex);
                    AdAnalytics.logEvent("VpnConnectFailed");
                    ((Clock) failureEvents.getValue()).update(new VpnState.Disabled(VpnState.Disabled.DisabledReason.FAILURE));
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void stopJaltaZo() {
        JaltaZoService.Companion.stop(this);
    }
}
