// Stand-in for shadowsocks-android (ShadowsocksConnection): hands the in-process SSVpnService stand-in to its owner on the main looper.
package com.github.shadowsocks;

import android.os.Handler;
import android.os.Looper;

import com.github.shadowsocks.aidl.IShadowsocksService;
import com.github.shadowsocks.aidl.IShadowsocksServiceCallback;
import com.github.shadowsocks.bg.SSVpnService;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds no service and no process: connect only posts an in-process service object to the main
 * looper, where the real connection binds the remote service.
 */
public class ShadowsocksConnection {

    public interface Interface {
        void onServiceConnected(IShadowsocksService service);
    }

    private final Interface owner;
    private final List<IShadowsocksServiceCallback> registered = new ArrayList<>();
    private boolean connected;

    private final IShadowsocksService service = new IShadowsocksService() {
        @Override
        public void registerCallback(IShadowsocksServiceCallback callback) {
            registered.add(callback);
            SSVpnService.addCallback(callback);
        }
    };

    public ShadowsocksConnection(Interface owner) {
        this.owner = owner;
    }

    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A disconnect before the posted turn runs leaves connected false, so the owner is
                // never told.
                if (connected) {
                    owner.onServiceConnected(service);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
        for (IShadowsocksServiceCallback callback : registered) {
            SSVpnService.removeCallback(callback);
        }
        registered.clear();
    }
}
