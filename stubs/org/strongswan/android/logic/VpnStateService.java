// Stand-in for strongSwan (VpnStateService): holds the IKEv2 engine state that CharonVpnService sets and tells the listeners on the main looper.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStateService extends Service {

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    public enum ErrorState {
        NO_ERROR,
        AUTH_FAILED,
        PEER_AUTH_FAILED,
        LOOKUP_FAILED
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    // One engine per process: the state lives here so that CharonVpnService can set it without a binding.
    private static final List<VpnStateListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile State state = State.DISABLED;
    private static volatile ErrorState errorState = ErrorState.NO_ERROR;

    private final IBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per process: no engine runs and no one listens yet.
        listeners.clear();
        state = State.DISABLED;
        errorState = ErrorState.NO_ERROR;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void registerListener(VpnStateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        listeners.remove(listener);
    }

    public State getState() {
        return state;
    }

    public ErrorState getErrorState() {
        return errorState;
    }

    static void change(final State newState, final ErrorState newError) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                state = newState;
                errorState = newError;
                for (VpnStateListener listener : listeners) {
                    listener.stateChanged();
                }
            }
        });
    }
}
