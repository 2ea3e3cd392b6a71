// Stand-in for shadowsocks-android (SSVpnService): no proxy or tunnel; keeps the server extras it is started with, reports connecting and connected, and stopping/stopped on the CLOSE broadcast.
package com.github.shadowsocks.bg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.github.shadowsocks.aidl.IShadowsocksServiceCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SSVpnService extends VpnService {

    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int STOPPING = 3;
    private static final int STOPPED = 4;

    private static final List<IShadowsocksServiceCallback> callbacks = new CopyOnWriteArrayList<>();
    private static volatile Bundle server;

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = server == null ? null : server.getString("KEY_NAME");
            report(STOPPING, name, null);
            report(STOPPED, name, null);
            stopSelf();
        }
    };

    /** The extras (KEY_SERVER, KEY_SERVER_PORT, KEY_PASSWORD, KEY_METHOD, KEY_NAME) of the last start. */
    public static Bundle getServer() {
        return server;
    }

    public static void addCallback(IShadowsocksServiceCallback callback) {
        callbacks.add(callback);
    }

    public static void removeCallback(IShadowsocksServiceCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("com.github.shadowsocks.CLOSE");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        server = extras == null ? null : new Bundle(extras);
        String name = extras == null ? null : extras.getString("KEY_NAME");
        report(CONNECTING, name, null);
        // The only checks are a non-empty server and a positive port; password and method are
        // never tested, and nothing is dialled before CONNECTED, unlike the real service, which
        // starts its proxy first.
        if (extras == null || TextUtils.isEmpty(extras.getString("KEY_SERVER")) || extras.getInt("KEY_SERVER_PORT") <= 0) {
            report(STOPPED, name, "no server to connect to");
            stopSelf();
        } else {
            report(CONNECTED, name, null);
        }
        return START_NOT_STICKY;
    }

    /**
     * States go through a static in-process list on the main looper rather than through the binder
     * callbacks of the real service; a listener that throws RemoteException is dropped from the
     * list.
     */
    private static void report(final int state, final String profileName, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IShadowsocksServiceCallback callback : callbacks) {
                    try {
                        callback.stateChanged(state, profileName, msg);
                    } catch (RemoteException e) {
                        callbacks.remove(callback);
                    }
                }
            }
        });
    }
}
