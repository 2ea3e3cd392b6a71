/*
 * Keeps an activity informed of the connection state held by AllStateService. onCreate builds the
 * views, then binds the service through the application context. When the binder arrives, the
 * activity registers itself as a listener, copies the current state into connectionStatus and runs
 * both subclass hooks. Later listener calls refresh the state and call onStatusChanged; onDestroy
 * detaches and unbinds.
 */
package garmerio.free.vpn.unblock.proxy.allconnect.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import app.base3.BaseActivity;

import garmerio.free.vpn.unblock.proxy.allconnect.AllStateService;
import garmerio.free.vpn.unblock.proxy.allconnect.AllStateService.ConnectState;
import garmerio.free.vpn.unblock.proxy.allconnect.AllStateService.StateListener;

public abstract class BaseStateActivity extends BaseActivity implements StateListener {

    /**
     * Stays DISABLED until the service is delivered, so isVpnConnected reports false before then.
     */
    protected ConnectState connectionStatus = ConnectState.DISABLED;

    private AllStateService mVpnStateService;

    public BaseStateActivity(int layoutResId) {
        super(layoutResId);
    }

    protected abstract void onStatusChanged();

    protected abstract void onVpnStateServiceConnected();

    @Override
    protected abstract void initViews();

    protected boolean isVpnConnected() {
        return connectionStatus == ConnectState.CONNECTED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built before binding, so they exist by the time a connection callback reaches
        // onStatusChanged.
        initViews();
        // Bound on the application context, which is also the context that onDestroy unbinds from.
        getApplicationContext().bindService(new Intent(this, AllStateService.class), mVpnStateServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches only once the service has been delivered and not disconnected since; the
        // binding made in onCreate is always released.
        if (mVpnStateService != null) {
            mVpnStateService.removeListener(this);
        }
        getApplicationContext().unbindService(mVpnStateServiceConnection);
    }

    @Override
    public void stateChanged() {
        // Falls back to DISABLED while no service is held, for example after
        // onServiceDisconnected.
        connectionStatus = mVpnStateService != null ? mVpnStateService.getConnectState() : ConnectState.DISABLED;
        onStatusChanged();
    }

    private final ServiceConnection mVpnStateServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mVpnStateService = AllStateService.LocalBinder.class.cast(service).getService2();
            mVpnStateService.addListener(BaseStateActivity.this);
            if (mVpnStateService != null) {
                connectionStatus = mVpnStateService.getConnectState();
            }
            onVpnStateServiceConnected();
            // Runs after the connect hook, so subclasses get an initial onStatusChanged without
            // waiting for the service to notify.
            stateChanged();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mVpnStateService = null;
        }
    };
}
