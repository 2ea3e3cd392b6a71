/*
 * Consent screen that must be agreed to before MainActivity is started from here. initViews pads
 * the root below the status bar, keeps the launching intent's action, shows an HTML tip that opens
 * the privacy policy, wires the agree and disagree buttons and, on Android 13 and later, asks for
 * the notification permission. Agreeing stores the consent flag in AppSettings and starts
 * MainActivity. Either button closes the screen. Request code 1000 ties the permission request to
 * its result callback.
 */
package com.free.vpn.screens.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import garmerio.free.vpn.unblock.proxy.R;

import androidx.core.content.ContextCompat;
import app.base3.AppSettings;
import app.base3.BaseActivity;
import app.events2.EventBus;
import fragment.host.FragmentHostConfig;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;
import m4.WindowInsetsHelper;
import timber.log.Timber;

public class PrivacyPolicyActivity extends BaseActivity implements View.OnClickListener {

    private final Lazy<EventBus> eventBus = KoinJavaComponent.inject(EventBus.class, null, () -> createViewModelFactory());

    /**
     * Intent action captured in initViews; null before that or when the launching intent has none.
     */
    public String action;

    private TextView agreeButton;

    public PrivacyPolicyActivity() {
        super(R.layout.activity_privacy_policy);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made transparent, which is why initViews later pads the root view by
        // the status bar height so content does not sit under it.
        setTransparentStatusBar(true);
        super.onCreate(savedInstanceState);
    }

    private void onTermsClicked(View view) {
        openPrivacyPolicy();
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu), so older devices
     * skip the request; it is also skipped when already granted.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1000);
            }
        }
    }

    private ParametersHolder createViewModelFactory() {
        return new ParametersHolder(CollectionsKt.listOf(new FragmentHostConfig(this)), null);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.rootView).setPadding(0, WindowInsetsHelper.getStatusBarHeight(), 0, 0);

        action = getIntent().getAction();
        Timber.d("getIntent().getAction() = " + getIntent().getAction());

        TextView termsTips = findViewById(R.id.tvTermsTips);
        termsTips.setText(Html.fromHtml(getString(R.string.privacy_tips)));
        // The tip has its own listener, so its taps never reach onClick below.
        termsTips.setOnClickListener(this::onTermsClicked);

        agreeButton = findViewById(R.id.btnAgree);
        agreeButton.setOnClickListener(this);
        findViewById(R.id.btnDisagree).setOnClickListener(this);

        requestNotificationPermission();
    }

    @Override
    public void onClick(View view) {
        // Only the agree button stores consent and opens the main screen; any other click routed
        // here, such as disagree, just closes the screen.
        if (view.getId() == R.id.btnAgree) {
            AppSettings.setPrivacyAgreed(true);
            MainActivity.start(this);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The length check guards against an empty result array, which Android delivers when the
        // request is interrupted.
        if (requestCode == 1000 && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }
}
