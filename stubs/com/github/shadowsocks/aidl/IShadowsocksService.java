// Stand-in for shadowsocks-android (IShadowsocksService): the engine side a connection registers its state callback with.
package com.github.shadowsocks.aidl;

import android.os.RemoteException;

public interface IShadowsocksService {
    void registerCallback(IShadowsocksServiceCallback callback) throws RemoteException;
}
