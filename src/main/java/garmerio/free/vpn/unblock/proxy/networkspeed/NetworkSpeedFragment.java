/*
 * Shows live network traffic from the shared NetworkSpeedMonitor singleton. The fragment registers
 * as its listener when the view is built and unregisters when the view is destroyed, so updates
 * arrive only while the text views exist. Each update writes the two speeds through formatted
 * string resources and the two data totals as given, and shows the totals only while
 * isVpnConnected() reports a connection.
 */
package garmerio.free.vpn.unblock.proxy.networkspeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garmerio.free.vpn.unblock.proxy.R;
import garmerio.free.vpn.unblock.proxy.allconnect.base.BaseStateFragment;

public class NetworkSpeedFragment extends BaseStateFragment implements NetworkSpeedMonitor.TrafficListener {

    private TextView tvSpeedUpload, tvSpeedDownload;
    private TextView tvDataUpload, tvDataDownload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_network_speed, container, false);
        tvSpeedUpload = (TextView) root.findViewById(R.id.tvSpeedUpload);
        tvSpeedDownload = (TextView) root.findViewById(R.id.tvSpeedDownload);
        tvDataUpload = (TextView) root.findViewById(R.id.tvDataUpload);
        tvDataDownload = (TextView) root.findViewById(R.id.tvDataDownload);
        // Pairs with the unregister in onDestroyView; without that pair the monitor would keep a
        // reference to a fragment whose views are gone.
        NetworkSpeedMonitor.getInstance().registerListener(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetworkSpeedMonitor.getInstance().unregisterListener(this);
    }

    @Override
    public void onTrafficUpdate(String dataDownload, String dataUpload, String speedDownload, String speedUpload) {
        // Updates can still arrive after the fragment is detached, and getString throws when no
        // activity is attached.
        if (!isAdded()) return;
        tvSpeedDownload.setText(getString(R.string.speed_download, speedDownload));
        tvSpeedUpload.setText(getString(R.string.speed_upload, speedUpload));
        tvDataDownload.setText(dataDownload);
        tvDataUpload.setText(dataUpload);
        // GONE rather than INVISIBLE, so the hidden totals take no layout space while
        // disconnected.
        if (isVpnConnected()) {
            tvDataDownload.setVisibility(View.VISIBLE);
            tvDataUpload.setVisibility(View.VISIBLE);
        } else {
            tvDataDownload.setVisibility(View.GONE);
            tvDataUpload.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStateServiceConnected() {
        // do nothing.
    }

    @Override
    protected void onStatusChanged() {
        // do nothing.
    }
}
