/*
 * Debug screen that shows a text dump of install time, locale and country settings, network
 * transports, cached IP lookups and the state of the cached ad config. Below the dump are switches
 * and fields that write straight to Preferences or AppSettings as they change. Tapping the
 * load-ads button shows a spinner and asks AdIntentService for a forced refresh. When a
 * ForceLoadAdConfigFinished event arrives, the spinner is hidden and the dump and controls are
 * rebuilt. The activity subscribes to EventBus in initViews and unsubscribes in onDestroy.
 */
package com.free.allconnect.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.free.ads.event.ForceLoadAdConfigFinished;
import com.free.ads.service.AdIntentService;

import app.base3.AppSettings;
import app.base3.BaseActivity;
import app.server.LayoutIds;
import app.server.ViewIds;

import util.AppInfo;
import util.DebugLog;
import util.IpValidator;
import util.Preferences;

import timeutil.TimeFormatter;

import ipinfo.IpFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DebugInfoActivity extends BaseActivity implements View.OnClickListener {

    private View loadAdsButton;
    private ProgressBar progressBar;
    private EditText fixIpEdit;
    /**
     * Kept across updateDebugInfo calls so the previous watcher can be detached before a new one
     * is attached to the same field.
     */
    private TextWatcher userCountryWatcher;

    public static void start(Context context) {
        Intent intent = new Intent(context, DebugInfoActivity.class);
        // Starting an activity from a non-Activity context, such as an application or service
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public DebugInfoActivity() {
        super(LayoutIds.activityDebugInfo);
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // The toolbar's up arrow simply closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadAdsButton = findViewById(ViewIds.loadAds);
        loadAdsButton.setOnClickListener(this);
        progressBar = findViewById(ViewIds.progressBar);
        // Registers before the first updateDebugInfo. It is paired with the unregister in
        // onDestroy so the bus holds no reference after the activity is destroyed.
        EventBus.getDefault().register(this);
        updateDebugInfo();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIds.loadAds) {
            // The spinner stays visible until the ForceLoadAdConfigFinished event hides it.
            progressBar.setVisibility(View.VISIBLE);
            AdIntentService.requestForceRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the views can be touched here
     * whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForceLoadAdConfigFinished event) {
        progressBar.setVisibility(View.INVISIBLE);
        updateDebugInfo();
        DebugLog.log("Already Updated AdsConfig");
    }

    /**
     * Rebuilds the dump text and rebinds every control. It runs at start-up and again after each
     * forced refresh. On each switch, setChecked is called before the new listener is attached, so
     * loading the initial state does not trigger the new listener.
     */
    private void updateDebugInfo() {
        final TextView debugTextView = findViewById(ViewIds.debugInfo);
        final StringBuilder stringBuilder = new StringBuilder();
        // Only the time of day is shown, since the pattern is HH:mm:ss.
        stringBuilder.append("firstInstallTime = " + TimeFormatter.formatDate(Preferences.getInstance().getLong("key_load_ads_install_time_6"), new SimpleDateFormat("HH:mm:ss")));
        stringBuilder.append("\n");
        stringBuilder.append("installedDays = " + Preferences.getInstance().getLong("key_load_ads_install_days_6", 0L));
        stringBuilder.append("\n");

        stringBuilder.append("\nLocale language = " + Locale.getDefault().getLanguage());
        stringBuilder.append("\nLocale country = " + Locale.getDefault().getCountry());
        stringBuilder.append("\nLocale userCurrentCountryCode = " + AppSettings.getUserCountry());
        stringBuilder.append("\nLocale userCountryTest = " + AppSettings.getUserCountryTest());
        stringBuilder.append("\nLocale simCountryIso = " + AppSettings.getSimCountry());
        stringBuilder.append("\nLocale ipCountryIso = " + AppSettings.getCountry2());
        stringBuilder.append("\nisDebug = " + AppInfo.isDebug());

        stringBuilder.append("\nmsg_interval = " + Preferences.getInstance().getInt("pref_msg_interval"));

        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetwork needs API 23. Its VPN line is added only when there is an active
        // network and its capabilities are available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    boolean hasVpnTransportInfo = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                    stringBuilder.append("\n\nhasTransportVPN = " + hasVpnTransportInfo + "\n");
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // One line per known network telling whether it carries VPN transport. Networks whose
            // capabilities come back null are skipped.
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities == null) {
                    continue;
                }
                stringBuilder.append("\nnetwork = " + networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
            }
        }
        // These three lines are added only when there is an active network.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            stringBuilder.append("\n\nnetworkType = " + networkInfo.getType() + " networkTypeName = " + networkInfo.getTypeName());
            stringBuilder.append("\nsubNetworkType = " + networkInfo.getSubtype() + " subNetworkTypeName = " + networkInfo.getSubtypeName());
            stringBuilder.append("\nextraInfo = " + networkInfo.getExtraInfo());
        }
        // The same variable is reused for the two cached JSON strings. Each is formatted and
        // appended only if it is non-empty.
        String ipInfoJson = AppSettings.getCachedIpInfoJson();
        if (!TextUtils.isEmpty(ipInfoJson)) {
            stringBuilder.append("\n\nIpInfo = " + IpFormatter.format(ipInfoJson));
        }
        ipInfoJson = AppSettings.getCachedIpApiJson();
        if (!TextUtils.isEmpty(ipInfoJson)) {
            stringBuilder.append("\n\nIpApi = " + IpFormatter.format(ipInfoJson));
        }
        stringBuilder.append("\n\nnot_spend = " + AppSettings.isNotSpend() + " loadFromFirebase = " + AppSettings.isNotSpendLoadSuccess());
        stringBuilder.append("\nisLoadFromNetwork = " + Preferences.getInstance().getBoolean("key_load_ads_from_network_6"));
        stringBuilder.append("\n");
        stringBuilder.append("adParamKey = " + Preferences.getInstance().getString("key_ad_param_name_6", ""));
        long time = Preferences.getInstance().getLong("key_ads_config_encode_cache_time_6");
        // -1 is printed directly for all three units. Otherwise the unit length passed in
        // milliseconds is 3,600,000 for hours, 60,000 for minutes and 1,000 for seconds.
        stringBuilder.append("\ncachedHours = " + (time == -1 ? -1 : TimeFormatter.elapsedUnits(time, 1000 * 60 * 60)));
        stringBuilder.append("\ncachedMins = " + (time == -1 ? -1 : TimeFormatter.elapsedUnits(time, 1000 * 60)));
        stringBuilder.append("\ncachedSecs = " + (time == -1 ? -1 : TimeFormatter.elapsedUnits(time, 1000)));

        stringBuilder.append("\n\nloadFromSource = " + Preferences.getInstance().getString("key_ad_load_from_source_6"));
        // Unlike the three lines above, the raw time is formatted even when it is -1.
        stringBuilder.append("\nloadSuccessTime  = " + TimeFormatter.format(time));
        debugTextView.setText(stringBuilder.toString());

        // Each switch below mirrors one preference or AppSettings flag and writes it on every
        // toggle.
        Switch unblockBanSwitch = findViewById(ViewIds.unblockBan);
        unblockBanSwitch.setChecked(Preferences.getInstance().getBoolean("key_unblock_ban"));
        unblockBanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Preferences.getInstance().putBoolean("key_unblock_ban", b);
            }
        });

        Switch proxyAllowSwitch = findViewById(ViewIds.proxyAllow);
        proxyAllowSwitch.setChecked(Preferences.getInstance().getBoolean("key_proxy_allow"));
        proxyAllowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Preferences.getInstance().putBoolean("key_proxy_allow", b);
            }
        });

        Switch showLogSwitch = findViewById(ViewIds.logShowing);
        showLogSwitch.setChecked(Preferences.getInstance().getBoolean("key_enable_show_log_window"));
        showLogSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Preferences.getInstance().putBoolean("key_enable_show_log_window", b);
            }
        });

        Switch showDebugToastSwitch = findViewById(ViewIds.debugToast);
        showDebugToastSwitch.setChecked(Preferences.getInstance().getBoolean("key_show_debug_toast_6"));
        showDebugToastSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Preferences.getInstance().putBoolean("key_show_debug_toast_6", b);
            }
        });

        Switch loadTestSwitch = findViewById(ViewIds.debugUseTestAds);
        loadTestSwitch.setChecked(AppSettings.isLoadTestAds());
        loadTestSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.setLoadTestAds(b);
            }
        });

        Switch forceLoadAdParamSwitch = findViewById(ViewIds.debugForceLoadAdParam);
        forceLoadAdParamSwitch.setChecked(AppSettings.isForceLoadAdParam());
        forceLoadAdParamSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.setForceLoadAdParam(b);
            }
        });

        Switch longPressShowAdsSwitch = (Switch) findViewById(ViewIds.longPressShowAds);
        longPressShowAdsSwitch.setChecked(AppSettings.isLongPressShowAds());
        // Delegates to the static helper at the end of the class.
        longPressShowAdsSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            onDebugSwitchChanged(compoundButton, b);
        });

        findViewById(ViewIds.clearConnectMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the stored last successful connect mode.
                Preferences.getInstance().remove("pref_last_connect_success_mode_key_3");
                DebugLog.log("Clear success");
            }
        });

        EditText userCountryEdit = findViewById(ViewIds.userCountry);
        if (userCountryWatcher != null) {
            userCountryEdit.removeTextChangedListener(userCountryWatcher);
        }
        String userCountryCode = AppSettings.getUserCountryTest();
        if (!TextUtils.isEmpty(userCountryCode)) {
            userCountryEdit.setText(userCountryCode);
        }
        // Each edit also clears the stored last connect mode, then stores the trimmed text as the
        // test country. An emptied field stores an empty string.
        userCountryWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Preferences.getInstance().remove("pref_last_connect_success_mode_key_3");
                AppSettings.setUserCountryTest(editable.toString().trim());
            }
        };
        userCountryEdit.addTextChangedListener(userCountryWatcher);

        EditText showBigIntervalEdit = findViewById(ViewIds.showMsgInterval);
        // The stored interval is shown as given, so the -1 saved for an empty field appears as
        // "-1".
        showBigIntervalEdit.setText(String.valueOf(AppSettings.getShowMsgIntervalDebug()));
        showBigIntervalEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // "30" stores 30 and an empty field stores -1. Text that is not a number or
                    // overflows an int, such as "3a", throws in parseInt. That exception is caught
                    // here, so the stored value stays as before.
                    String strValue = editable.toString().trim();
                    if (!TextUtils.isEmpty(strValue)) {
                        int intervalTime = Integer.parseInt(strValue);
                        AppSettings.setShowMsgIntervalDebug(intervalTime);
                    } else {
                        AppSettings.setShowMsgIntervalDebug(-1);
                    }
                } catch (Exception e) {
                    // 输入非数字,导致转换异常,
                }
            }
        });

        // Held in a field because the fix-IP switch listener below sets an error on it and focuses
        // it.
        fixIpEdit = findViewById(ViewIds.fixIp);
        String fixIpPref = Preferences.getInstance().getString("key_fix_ip");
        if (!TextUtils.isEmpty(fixIpPref)) {
            fixIpEdit.setText(fixIpPref);
        }
        fixIpEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String strValue = editable.toString().trim();
                // Only text that passes IpValidator is stored. A partial or cleared entry leaves
                // the last valid address in place.
                if (IpValidator.isValid(strValue)) {
                    Preferences.getInstance().putString("key_fix_ip", strValue);
                }
            }
        });
        Switch fixIpSwitch = findViewById(ViewIds.fixIpSwitch);
        fixIpSwitch.setChecked(Preferences.getInstance().getBoolean("key_enable_fix_ip"));
        fixIpSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                String fixIpPref = Preferences.getInstance().getString("key_fix_ip");
                // Turning the switch on is accepted only when an address is already stored.
                // Otherwise the switch unchecks itself, which runs this listener again with b
                // false and writes false, and the field shows an error and takes focus.
                if (b) {
                    if (!TextUtils.isEmpty(fixIpPref)) {
                        Preferences.getInstance().putBoolean("key_enable_fix_ip", true);
                    } else {
                        compoundButton.setChecked(false);
                        fixIpEdit.setError("Please input ip");
                        fixIpEdit.requestFocus();
                    }
                } else {
                    Preferences.getInstance().putBoolean("key_enable_fix_ip", false);
                }
            }
        });
    }

    /**
     * Static handler used by the long-press switch's lambda; it stores the new checked state in
     * AppSettings.
     */
    private static void onDebugSwitchChanged(CompoundButton view, boolean isChecked) {
        AppSettings.setLongPressShowAds(isChecked);
    }
}
