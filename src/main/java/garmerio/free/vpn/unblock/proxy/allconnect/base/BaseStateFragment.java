/*
 * Gives a fragment the same connection-state tracking as BaseStateActivity. onCreate binds
 * AllStateService through the application context, and the connection callback registers the
 * fragment as a listener, copies the current state and calls onStateServiceConnected. Unlike the
 * activity, it does not call onStatusChanged on connect; that happens only when the service
 * invokes stateChanged. A flag makes onDestroy release the binding at most once.
 */
package garmerio.free.vpn.unblock.proxy.allconnect.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import androidx.fragment.app.Fragment;

import garmerio.free.vpn.unblock.proxy.allconnect.AllStateService;
import garmerio.free.vpn.unblock.proxy.allconnect.AllStateService.ConnectState;
import garmerio.free.vpn.unblock.proxy.allconnect.AllStateService.LocalBinder;
import garmerio.free.vpn.unblock.proxy.allconnect.AllStateService.StateListener;

public abstract class BaseStateFragment extends Fragment implements StateListener {

    protected ConnectState connectionStatus = ConnectState.DISABLED;
    protected AllStateService allStateService;
    /**
     * Set when the binding is requested and cleared before unbinding, so a second onDestroy cannot
     * unbind again.
     */
    private boolean serviceBound;

    abstract protected void onStatusChanged();

    abstract protected void onStateServiceConnected();

    protected boolean isVpnConnected() {
        return connectionStatus == ConnectState.CONNECTED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity() must be non-null here, so the fragment has to be attached when onCreate
        // runs.
        Context activity = getActivity().getApplicationContext();
        activity.bindService(new Intent(activity, AllStateService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches from a delivered service, then unbinds whenever the binding was registered,
        // including before connection or after a disconnect.
        if (allStateService != null) {
            allStateService.removeListener(this);
        }
        if (serviceBound) {
            serviceBound = false;
            getActivity().getApplicationContext().unbindService(mServiceConnection);
        }
    }

    @Override
    public void stateChanged() {
        // Reads DISABLED when no service is held, such as after a disconnect.
        connectionStatus = allStateService != null ? allStateService.getConnectState() : ConnectState.DISABLED;
        onStatusChanged();
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            allStateService = LocalBinder.class.cast(service).getService2();
            allStateService.addListener(BaseStateFragment.this);
            if (allStateService != null) {
                connectionStatus = allStateService.getConnectState();
            }
            // connectionStatus already holds the service's state here, though onStatusChanged has
            // not yet been called for it.
            onStateServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            allStateService = null;
        }
    };
}
