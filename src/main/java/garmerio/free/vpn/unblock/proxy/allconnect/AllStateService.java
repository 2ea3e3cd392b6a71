/*
 * Merges the connection state of three tunnel kinds into one reported state: shadowsocks through
 * an AIDL callback, OpenVPN through VpnStatus, and IKE through the bound strongSwan
 * VpnStateService. Each source writes the pending connectState, then dispatchStateChange copies it
 * into reportedState on the main thread and acts only when it differs. On a change it notifies
 * listeners, starts or stops speed monitoring and the repeating P2P alarm, stores times and state
 * in ConfigManager, and posts a ConnectionEvent. With connection tests enabled, a connected
 * shadowsocks tunnel first passes through TESTING, settled by a background test or a 10-second
 * watchdog.
 */
package garmerio.free.vpn.unblock.proxy.allconnect;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.Utils;
import com.free.ads.receiver.UserPresentReceiver;
import com.free.base.EventReporter;
import com.free.base.notification.NotificationHelper;
import com.free.base.p2p.P2PService;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import garmerio.free.vpn.unblock.proxy.R;
import garmerio.free.vpn.unblock.proxy.config.ConfigManager;
import garmerio.free.vpn.unblock.proxy.config.bean.IPBean;
import garmerio.free.vpn.unblock.proxy.config.bean.ServerBean;
import garmerio.free.vpn.unblock.proxy.event.ConnectionEvent;
import garmerio.free.vpn.unblock.proxy.networkspeed.NetworkSpeedMonitor;
import garmerio.free.vpn.unblock.proxy.test.ConnectionTester;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.strongswan.android.logic.VpnStateService;

public class AllStateService extends Service implements com.github.shadowsocks.ShadowsocksConnection.Interface, VpnStatus.StateListener, NetworkSpeedMonitor.TrafficListener, VpnStateService.VpnStateListener {
    /**
     * Plain unsynchronized list; dispatchStateChange iterates it on the main thread, so add and
     * remove calls are expected from that thread too.
     */
    private final List<StateListener> listeners;
    private final IBinder binder;
    /**
     * Previous OpenVPN level, kept so updateState can spot a failed attempt: a drop to
     * not-connected straight from waiting for the first server reply.
     */
    private ConnectionStatus lastOpenVpnStatus;
    /**
     * Pending state written by each tunnel source; it only becomes visible through reportedState
     * once updateReportedState runs on the main thread.
     */
    private ConnectState connectState;
    private Handler mainHandler;
    /**
     * Guards vpnService assignment and the test-and-clear of testingConnection shared by the test
     * and watchdog threads.
     */
    private final Object lock;
    private VpnStateService vpnService;
    private NetworkChangeReceiver networkReceiver;
    private NetworkUtils.NetworkType networkType;
    private Handler delayHandler;
    /**
     * Counts OpenVPN RECONNECTING states since the last VPN_GENERATE_CONFIG state.
     */
    private int reconnectCount;
    private Thread testThread;
    com.github.shadowsocks.aidl.IShadowsocksServiceCallback ssCallback;
    private long testStartTime;
    private com.github.shadowsocks.ShadowsocksConnection ssConnection;
    private UserPresentReceiver userPresentReceiver;
    /**
     * Last state published to listeners; starts as DISABLED and is changed only inside
     * updateReportedState.
     */
    private ConnectState reportedState;
    /**
     * True while a connection test result is still unclaimed; claimTestResult lets exactly one of
     * success, failure or timeout act on it.
     */
    private boolean testingConnection;
    private final ServiceConnection serviceConnection;

    public AllStateService() {
        super();
        this.listeners = new ArrayList<>();
        this.binder = new AllStateService.LocalBinder();
        this.lock = new Object();
        this.networkReceiver = null;
        this.userPresentReceiver = null;
        this.networkType = null;
        this.mainHandler = new Handler();
        this.delayHandler = new Handler();
        this.ssConnection = null;
        this.reportedState = ConnectState.DISABLED;
        // Receives shadowsocks state codes over AIDL; registered with the service in
        // onServiceConnected, and also called locally with code 5 when a connection test succeeds.
        this.ssCallback = new com.github.shadowsocks.aidl.IShadowsocksServiceCallback.Stub() {
            public void trafficPersisted(int i) {
            }

            public void trafficUpdated(int i, long txRate, long rxRate, long txTotal, long rxTotal) {
            }

            public void stateChanged(int i, String profileName, String message) {
                Logger.d(("ss connect state = " + i));
                // Codes 0 and 4 mean disabled, 1 connecting, 2 and 5 connected; any other code
                // leaves connectState unchanged, and the dispatch below then reports nothing.
                switch (i) {
                    case 0: {
                        connectState = ConnectState.DISABLED;
                        break;
                    }
                    case 4: {
                        connectState = ConnectState.DISABLED;
                        break;
                    }
                    case 1: {
                        connectState = ConnectState.CONNECTING;
                        break;
                    }
                    case 2: {
                        // With tests enabled, code 2 sets TESTING and starts the test 1500 ms
                        // later; for example code 2 then a successful test yields TESTING followed
                        // by CONNECTED via code 5.
                        if (ConfigManager.getInstance().isTestConnectionEnabled()) {
                            connectState = ConnectState.TESTING;
                            // Posted on delayHandler so onDestroy can drop a test that has not
                            // started yet.
                            delayHandler.postDelayed(new Runnable() {
                                public void run() {
                                    startConnectionTest();
                                }
                            }, 1500);
                            break;
                        }
                        // Without a connection test the tunnel counts as connected right away
                    }
                    case 5: {
                        connectState = ConnectState.CONNECTED;
                        ConfigManager.getInstance().setVpnMode("mode_ss_vpn");
                        EventReporter.logEvent("connect_ss_success");
                        break;
                    }
                }
                // Runs even when the code mapped to no state; unchanged state produces no
                // notifications.
                dispatchStateChange(new Callable() {
                    public Boolean call() {
                        return updateReportedState();
                    }
                });
            }
        };
        this.serviceConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
                synchronized (lock) {
                    // Set under lock because onDestroy and stateChanged read vpnService from other
                    // call paths.
                    vpnService = ((VpnStateService.LocalBinder) binder).getService();
                }

                // Registering makes this service's stateChanged fire on every IKE state change.
                vpnService.registerListener(AllStateService.this);
            }

            public void onServiceDisconnected(ComponentName name) {
                synchronized (lock) {
                    vpnService = null;
                }
            }
        };
    }

    /**
     * Starts the service with the application context from Utils, so callers need no Context of
     * their own.
     */
    public static void start2() {
        Intent intent = new Intent(Utils.getContext(), AllStateService.class);
        Utils.getContext().startService(intent);
    }

    /**
     * Runs the check on the main thread and, if the reported state changed, notifies
     * AllConnectService first, then updates P2P scheduling, speed monitoring and config,
     * then the other listeners and the event bus.
     */
    private void dispatchStateChange(final Callable<Boolean> callable) {
        mainHandler.post(new Runnable() {
            public void run() {
                try {
                    // The callable runs here on the main thread, so reportedState is only read and
                    // replaced on that thread.
                    if (callable.call()) {
                        // AllConnectService listeners run first, before alarms, speed monitoring
                        // and ConfigManager.setConnectState are updated for this change.
                        Iterator<StateListener> iterator = listeners.iterator();

                        StateListener listener;
                        while (iterator.hasNext()) {
                            listener = iterator.next();
                            if (listener instanceof AllConnectService) {
                                listener.stateChanged();
                            }
                        }

                        // TESTING and CONNECTING fall through both branches, so only the final
                        // CONNECTED or DISABLED touches monitoring and the P2P alarm.
                        if (reportedState == ConnectState.CONNECTED) {
                            scheduleP2PService();
                            startSpeedMonitor();
                            ConfigManager.getInstance().setConnectedTime(System.currentTimeMillis());
                            NetworkSpeedMonitor.getInstance().start();
                        }

                        if (reportedState == ConnectState.DISABLED) {
                            stopSpeedMonitor();
                            cancelP2PService();
                            ConfigManager.getInstance().setDisconnectedTime(System.currentTimeMillis());
                            NetworkSpeedMonitor.getInstance().stop();
                        }

                        // Other listeners run after this line and see the new state already stored
                        // in ConfigManager.
                        ConfigManager.getInstance().setConnectState(reportedState);
                        iterator = listeners.iterator();

                        while (iterator.hasNext()) {
                            listener = iterator.next();
                            if (!(listener instanceof AllConnectService)) {
                                listener.stateChanged();
                            }
                        }

                        org.greenrobot.eventbus.EventBus.getDefault().post(new ConnectionEvent(reportedState));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Tests the shadowsocks tunnel; a success reports the connected state, a failure or
     * no answer within 10 seconds stops the connection.
     */
    private void startConnectionTest() {
        // Must be set before either thread starts, otherwise claimTestResult would reject the
        // first result.
        testingConnection = true;
        Logger.d(("testingConnection = " + testingConnection));
        testStartTime = SystemClock.elapsedRealtime();
        // Runs the test off the main thread; its callbacks may arrive on any thread, hence the
        // locked claim.
        testThread = new Thread() {
            public void run() {
                super.run();
                ConnectionTester.testConnection(new ConnectionTester.Callback() {
                    @Override
                    public void onSuccess(long delay, String content) {
                        Logger.d(("testingConnection = " + testingConnection));
                        if (claimTestResult()) {

                            try {
                                // Replays shadowsocks code 5 through the callback, which sets
                                // CONNECTED, stores the SS mode and dispatches.
                                ssCallback.stateChanged(5, null, null);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        Logger.d(("testingConnection = " + testingConnection));
                        if (claimTestResult()) {

                            try {
                                // A failed test tears the connection down rather than reporting
                                // DISABLED directly; the tunnel's own state callbacks then report
                                // it.
                                AllConnectService.requestStop(Utils.getContext());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }
        };
        testThread.start();
        (new Thread() {
            public void run() {
                super.run();

                while (true) {
                    long delta = SystemClock.elapsedRealtime() - testStartTime;
                    if (delta > 10000L) {
                        Logger.d(("elapsed = " + delta + " testingConnection = " + testingConnection));
                        // Only acts if the test has not already claimed the result; either way the
                        // watchdog waits for the test thread before exiting.
                        if (claimTestResult()) {

                            try {
                                AllConnectService.requestStop(Utils.getContext());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                Logger.d("testThread join...");
                                testThread.join();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        try {
                            Logger.d("join...");
                            testThread.join();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        return;
                    }

                    try {
                        sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Atomic test-and-clear under lock: the first caller gets true and every later caller false
     * until a new test starts.
     */
    private boolean claimTestResult() {
        synchronized (lock) {
            if (!testingConnection) {
                return false;
            }
            testingConnection = false;
            return true;
        }
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Integer.MAX_VALUE, the highest receiver priority.
        intentFilter.setPriority(2147483647);
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(networkReceiver, intentFilter);
    }

    private void registerUserPresentReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(2147483647);
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        userPresentReceiver = new UserPresentReceiver();
        this.registerReceiver(userPresentReceiver, intentFilter);
    }

    /**
     * Unregisters only if registration happened, since unregistering an unknown receiver throws.
     */
    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            this.unregisterReceiver(networkReceiver);
        }

    }

    private void unregisterUserPresentReceiver() {
        if (userPresentReceiver != null) {
            this.unregisterReceiver(userPresentReceiver);
        }

    }

    private void startSpeedMonitor() {
        NetworkSpeedMonitor.getInstance().addListener(this);
    }

    private void stopSpeedMonitor() {
        NetworkSpeedMonitor.getInstance().removeListener(this);
        // Stopping monitoring also replaces the traffic notification with the disconnected one.
        NotificationHelper.showDisconnectedNotification(this);
    }

    private void scheduleP2PService() {
        // Fires P2PService every 300000 ms (5 minutes), first 15 s from now, on the
        // elapsed-realtime clock (type 3) without waking the device.
        AlarmManager am = (AlarmManager) this.getSystemService("alarm");
        Intent intent = new Intent(this, P2PService.class);
        intent.setAction("garmerio.free.vpn.unblock.proxy.START_P2P_SERVICE");
        PendingIntent pi = PendingIntent.getService(this, 0, intent, 0);
        am.setRepeating(3, SystemClock.elapsedRealtime() + 15000L, 300000L, pi);
    }

    private void cancelP2PService() {
        // Builds the same component, action and request code 0 as scheduleP2PService so the
        // PendingIntent matches and the alarm is cancelled.
        AlarmManager am = (AlarmManager) this.getSystemService("alarm");
        Intent intent = new Intent(this, P2PService.class);
        intent.setAction("garmerio.free.vpn.unblock.proxy.START_P2P_SERVICE");
        PendingIntent pi = PendingIntent.getService(this, 0, intent, 0);
        am.cancel(pi);
    }

    /**
     * Lets callers set the pending state directly; it is reported on the main thread only if it
     * differs from reportedState.
     */
    public void setConnectState(ConnectState conn_status) {
        connectState = conn_status;
        dispatchStateChange(new Callable() {
            public Boolean call() {
                return updateReportedState();
            }
        });
    }

    /**
     * Returns the published state, which may lag connectState until the posted dispatch runs.
     */
    public ConnectState getConnectState() {
        return reportedState;
    }

    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    /** Takes over the pending state as the reported one; returns whether it changed. */
    private Boolean updateReportedState() {
        boolean isChanged;
        if (reportedState != connectState) {
            reportedState = connectState;
            isChanged = true;
        } else {
            isChanged = false;
        }

        return isChanged;
    }

    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Order here wires all three sources before any broadcast arrives; the IKE listener is added
     * later, once the bind completes.
     */
    public void onCreate() {
        super.onCreate();
        Intent intent = new Intent(this, VpnStateService.class);
        this.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        ssConnection = new com.github.shadowsocks.ShadowsocksConnection(this);
        ssConnection.connect();
        VpnStatus.addStateListener(this);
        this.registerNetworkReceiver();
        this.registerUserPresentReceiver();
        // reportedState starts as DISABLED, so a newly created service shows the disconnected
        // notification.
        if (reportedState == ConnectState.DISABLED) {
            NotificationHelper.showDisconnectedNotification(this);
        }

    }

    public void onDestroy() {
        super.onDestroy();
        VpnStatus.removeStateListener(this);
        // Unregistering happens only while vpnService is set, that is between
        // onServiceConnected and onServiceDisconnected.
        if (vpnService != null) {
            vpnService.unregisterListener(this);
        }
        this.unbindService(serviceConnection);
        NetworkSpeedMonitor.getInstance().removeListener(this);
        // Removes a connection test still waiting its 1500 ms delay.
        delayHandler.removeCallbacksAndMessages(null);

        if (ssConnection != null) {
            ssConnection.disconnect();
        }

        this.unregisterNetworkReceiver();
        this.unregisterUserPresentReceiver();
        this.stopForeground(true);
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; the intent itself
     * is ignored.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    /**
     * IKE listener; does nothing until the VpnStateService bind has set vpnService.
     */
    public void stateChanged() {
        if (vpnService != null) {
            VpnStateService.State state = vpnService.getState();
            VpnStateService.ErrorState errorState = vpnService.getErrorState();
            Logger.d("state = " + state + " errorState = " + errorState);
            // An error while still connecting counts as a failed IKE attempt: it is reported and
            // the state forced to DISABLED.
            if (state == VpnStateService.State.CONNECTING && errorState != VpnStateService.ErrorState.NO_ERROR) {
                Logger.d("上报IKE连接失败事件");
                reportEvent("android_%1$s_connect_ike_%2$s_failed");
            }

            if (state == VpnStateService.State.CONNECTING && errorState != VpnStateService.ErrorState.NO_ERROR) {
                connectState = ConnectState.DISABLED;
            } else {
                switch (state) {
                    case DISABLED: {
                        connectState = ConnectState.DISABLED;
                        break;
                    }
                    case CONNECTING: {
                        connectState = ConnectState.CONNECTING;
                        break;
                    }
                    case CONNECTED: {
                        connectState = ConnectState.CONNECTED;
                        ConfigManager.getInstance().setVpnMode("mode_ike_vpn");
                        reportEvent("android_%1$s_connect_ike_%2$s_success");
                        break;
                    }
                    // Other IKE states leave connectState unchanged.
                    default:
                        break;
                }

            }

            dispatchStateChange(new Callable() {
                public Boolean call() {
                    return updateReportedState();
                }
            });
        }
    }

    /**
     * OpenVPN listener; levels map to CONNECTING, DISABLED or CONNECTED, and levels not listed
     * keep the previous pending state.
     */
    public void updateState(String state, String logMessage, int localizedResId, ConnectionStatus level) {
        Logger.d(("state = " + state + " logmessage = " + logMessage + " level = " + level));
        // Not-connected right after no server reply counts as a failed OpenVPN attempt; the level
        // must be recorded after this check.
        if (level == ConnectionStatus.LEVEL_NOTCONNECTED && lastOpenVpnStatus == ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET) {
            reportEvent("android_%1$s_connect_open_%2$s_failed");
        }

        lastOpenVpnStatus = level;
        if (TextUtils.equals(state, "VPN_GENERATE_CONFIG")) {
            reconnectCount = 0;
        } else if (TextUtils.equals(state, "RECONNECTING")) {
            ++reconnectCount;
        }

        switch (level) {
            case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
            case LEVEL_WAITING_FOR_USER_INPUT:
            case LEVEL_CONNECTING_SERVER_REPLIED:
            case LEVEL_START: {
                connectState = ConnectState.CONNECTING;
                break;
            }
            case LEVEL_NOTCONNECTED: {
                connectState = ConnectState.DISABLED;
                break;
            }
            case LEVEL_CONNECTED: {
                connectState = ConnectState.CONNECTED;
                ConfigManager.getInstance().setVpnMode("mode_open_vpn");
                reportEvent("android_%1$s_connect_open_%2$s_success");
                break;
            }
            default:
                break;
        }

        dispatchStateChange(new Callable() {
            public Boolean call() {
                return updateReportedState();
            }
        });
    }

    public void setConnectedVPN(String some) {
    }

    /**
     * Registering ssCallback is what routes shadowsocks state codes into this service.
     */
    public void onServiceConnected(com.github.shadowsocks.aidl.IShadowsocksService service) {
        Logger.d("onServiceConnected");

        try {
            service.registerCallback(ssCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    public void onServiceDisconnected() {
        Logger.d("onServiceDisconnected");
    }

    public com.github.shadowsocks.aidl.IShadowsocksServiceCallback getServiceCallback() {
        return null;
    }

    public com.github.shadowsocks.ShadowsocksConnection getConnection() {
        return null;
    }

    /**
     * Shows the country of the current server with formatted speeds and totals; an exception, for
     * example from a missing server bean, is printed and the notification is skipped.
     */
    public void onTrafficUpdate(String totalUp, String totalDown, String speedUp, String speedDown) {
        try {
            NotificationHelper.showTrafficNotification(this, ConfigManager.getInstance().getServerBean().getCountry(), this.getString(R.string.network_speed_and_data, new Object[]{speedUp, speedDown, totalUp, totalDown}));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean getListenForDeath() {
        return false;
    }

    public void binderDied() {
    }

    /**
     * Logs only when both the IP and server beans exist and the IP country is "AE"; the key is
     * passed unformatted to EventReporter.
     */
    public void reportEvent(String key) {
        IPBean ipBean = ConfigManager.getInstance().getIpBean();
        ServerBean serverBean = ConfigManager.getInstance().getServerBean();
        if (ipBean != null && serverBean != null) {
            if (TextUtils.equals(ipBean.getCountry(), "AE")) {
                EventReporter.logCountryEvent(ipBean.getCountry(), serverBean.getCountry(), key);
            }

        }
    }

    /**
     * This class sets only DISABLED, CONNECTING, CONNECTED and TESTING; TESTING arises only on the
     * shadowsocks path.
     */
    public enum ConnectState {
        LOADING,
        DISABLED,
        CONNECTING,
        CONNECTED,
        TESTING,
        DISCONNECTING
    }

    /**
     * Called on the main thread after each change of the reported state.
     */
    public interface StateListener {
        void stateChanged();
    }

    /**
     * Returned from onBind so in-process clients can call the service directly.
     */
    public class LocalBinder extends Binder {
        public AllStateService getService2() {
            return AllStateService.this;
        }
    }

    private class NetworkChangeReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // Connectivity changes are forwarded to the user-present receiver unless the app is
            // ad-free.
            if (userPresentReceiver != null && !ConfigManager.getInstance().isAdFree()) {
                Logger.d("网络发生变化...");
                userPresentReceiver.onReceive(context, intent);
            }
            // Returning while connected skips updating networkType, so later changes compare
            // against the type seen before connecting.
            if (reportedState == ConnectState.CONNECTED) {
                return;
            }

            // The first broadcast only records the type; afterwards a different type with the
            // network up shows the network-changed notification.
            if (networkType != null && networkType != NetworkUtils.getNetworkType() && NetworkUtils.isConnected()) {
                NotificationHelper.showNetworkChangedNotification(context);
            }

            networkType = NetworkUtils.getNetworkType();
        }
    }
}
