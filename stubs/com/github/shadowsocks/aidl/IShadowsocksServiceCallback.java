// Stand-in for shadowsocks-android (IShadowsocksServiceCallback): state codes 0 idle, 1 connecting, 2 connected, 3 stopping, 4 stopped.
package com.github.shadowsocks.aidl;

import android.os.RemoteException;

public interface IShadowsocksServiceCallback {
    void stateChanged(int state, String profileName, String msg) throws RemoteException;

    abstract class Stub implements IShadowsocksServiceCallback {
    }
}
