/*
 * Screen shown after a VPN connection fails, offering three tappable hint lines and two buttons
 * that all share one click handler. The hints are filled from HTML string resources in initViews.
 * onClick routes by view id: the first hint opens the system Wi‑Fi settings and closes the screen,
 * the second hint and the switch-server button post a server-list navigation event on the event
 * bus, and back-to-home only closes the screen.
 */
package com.free.vpn.screens.main;

import android.content.Intent;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import garmerio.free.vpn.unblock.proxy.R;

import app.base3.BaseActivity;
import app.events2.DispatchBuildersKt;
import app.events2.EventBus;
import fragment.host.FragmentHostConfig;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;
import app.serverlist.ServerListScreen;

public class ConnectFailedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resolved lazily through Koin; the parameter lambda is passed, not run here, and wraps this
     * activity in a FragmentHostConfig when the bus is first requested.
     */
    private final Lazy<EventBus> eventBus = KoinJavaComponent.inject(EventBus.class, null, () -> createViewModelFactory());

    public ConnectFailedActivity() {
        super(R.layout.activity_connect_failed);
    }

    private ParametersHolder createViewModelFactory() {
        return new ParametersHolder(CollectionsKt.listOf(new FragmentHostConfig(this)), null);
    }

    @Override
    protected void initViews() {
        TextView tip1 = findViewById(R.id.tv_dialog_tips1);
        TextView tip2 = findViewById(R.id.tv_dialog_tips2);
        TextView tip3 = findViewById(R.id.tv_dialog_tips3);
        // Each hint view is null-checked, so a layout without it is tolerated; the two buttons
        // below are not checked, so the layout must contain them.
        if (tip1 != null) {
            tip1.setText(Html.fromHtml(getString(R.string.connection_failed_tips_1)));
            tip1.setOnClickListener(this);
        }
        if (tip2 != null) {
            tip2.setText(Html.fromHtml(getString(R.string.connection_failed_tips_2)));
            tip2.setOnClickListener(this);
        }
        if (tip3 != null) {
            tip3.setText(Html.fromHtml(getString(R.string.connection_failed_tips_3)));
            tip3.setOnClickListener(this);
        }
        findViewById(R.id.btnBackToHome).setOnClickListener(this);
        findViewById(R.id.btnSwitchServer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.tv_dialog_tips1:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                finish();
                break;
            case R.id.tv_dialog_tips2:
            // Shares the server-list event with the second hint; unlike the Wi‑Fi hint, this path
            // leaves the screen open.
            case R.id.btnSwitchServer:
                eventBus.getValue().subscribe(DispatchBuildersKt.createFourth(new ServerListScreen()));
                break;
            case R.id.btnBackToHome:
                finish();
                break;
        }
    }
}
