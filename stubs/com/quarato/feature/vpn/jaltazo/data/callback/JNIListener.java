// Stand-in for the native JaltaZo engine (JNI callback): error codes and sockets to protect, as the engine reports them.
package com.quarato.feature.vpn.jaltazo.data.callback;

public interface JNIListener {
    void onError(int id);

    void onProtect(int socket);
}
