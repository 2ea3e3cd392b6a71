/*
 * Settings screen that keeps two switches in shared preferences through Utils.getSpUtils():
 * connect on start and show notification. initViews reads the stored flags to set each switch, and
 * onClick writes the switch's current state back under the same key. checkIfShowDebugInfo counts
 * clicks in groups of three and opens a dialog of ad-configuration values, read from the same
 * preferences, when a group is fast enough. Both the toolbar navigation icon and the home menu
 * item close the screen.
 */
package garmerio.free.vpn.unblock.proxy.settings;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.blankj.utilcode.utils.ConstUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.Utils;
import app.base3.BaseActivity;
import com.free.base.settings.AboutUsActivity;

import garmerio.free.vpn.unblock.proxy.R;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Preference key for the connect-on-start switch; initViews reads it without a default.
     */
    public static final String CONNECT_WHEN_START = "connect_when_start";
    /**
     * Preference key for the notification switch; initViews reads it with a default of true, so
     * the switch starts on when nothing is stored yet.
     */
    public static final String SHOW_NOTIFICATION = "show_notification";
    private SwitchCompat connectWhenStart;
    private SwitchCompat switchNotification;

    /**
     * Ring of the last three click times, indexed by clickCount % 3; a zero slot means no click
     * recorded in the current group.
     */
    private long[] clickTimes = new long[3];
    private int clickCount;

    private void showDebugInfo() {
        // A stored value of -1 is treated below as no cache time, and -1 is printed instead of a
        // span.
        long cachedTime = Utils.getSpUtils().getLong("key_ads_config_cache_time");

        StringBuilder builder = new StringBuilder();
        builder.append("firstInstallTime = " + TimeUtils.millis2String(Utils.getSpUtils().getLong("key_load_ads_install_time"), "yyyy-MM-dd HH:mm:ss")).append("\n")
                .append("installedDays = " + Utils.getSpUtils().getLong("key_load_ads_install_days", 0)).append("\n")
                .append("isLoadFromNetwork = " + Utils.getSpUtils().getBoolean("key_load_ads_from_network")).append("\n")
                .append("adParamKey = " + Utils.getSpUtils().getString("key_ad_param_name", "")).append("\n")
                .append("cachedHours = " + (cachedTime == -1 ? -1 : TimeUtils.getTimeSpanByNow(cachedTime, ConstUtils.TimeUnit.HOUR))).append("\n")
                .append("cachedMins = " + (cachedTime == -1 ? -1 : TimeUtils.getTimeSpanByNow(cachedTime, ConstUtils.TimeUnit.MIN)));

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Debug Info");
        dialogBuilder.setMessage(builder.toString());
        dialogBuilder.setPositiveButton("OK", null);
        dialogBuilder.show();
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    public static void start(Activity activity) {
        startActivity(activity);
    }

    public void checkIfShowDebugInfo(View view) {
        // Example: clicks at 1000, 2000 and 3500 ms fill slots 0, 1 and 2, and on the third click
        // the span from slot 0 to slot 2 is under 3 seconds, so the dialog opens.
        clickTimes[clickCount % 3] = System.currentTimeMillis();
        clickCount++;
        // The span stays 0 until slot 0 holds a time and slot 2 holds a later one, so an unfilled
        // group or a reversed order never yields a span.
        long timeSpan = clickTimes[0] > 0 && clickTimes[2] > clickTimes[0] ? TimeUtils.getTimeSpan(clickTimes[2], clickTimes[0], ConstUtils.TimeUnit.SEC) : 0;
        Logger.d("clickCount = " + clickCount + "\ntimeSpan = " + timeSpan + "\nclickTimes = " + clickTimes[0] + " " + clickTimes[1] + " " + clickTimes[2]);
        // Each third click checks the group and then clears all slots. Every group of three is
        // judged on its own, and a slow group simply starts over.
        if (clickCount % 3 == 0) {
            if (clickTimes[2] != 0 && timeSpan <= 3) {
                showDebugInfo();
            }
            clickTimes[0] = 0;
            clickTimes[1] = 0;
            clickTimes[2] = 0;
        }
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }

        // Closes the screen from the toolbar icon. onOptionsItemSelected also handles the home
        // item the same way.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        connectWhenStart = (SwitchCompat) findViewById(R.id.connect_vpn_starts_btn);
        switchNotification = (SwitchCompat) findViewById(R.id.switchNotification);
        connectWhenStart.setOnClickListener(this);
        switchNotification.setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(this);
        // Only ever turns the switch on. A false or missing value leaves the switch in the state
        // the layout gives it.
        if (Utils.getSpUtils().getBoolean(CONNECT_WHEN_START)) {
            connectWhenStart.setChecked(true);
        }
        // Same pattern, but a missing value counts as true.
        boolean showNotification = Utils.getSpUtils().getBoolean(SHOW_NOTIFICATION, true);

        if (showNotification) {
            switchNotification.setChecked(true);
        }

    }

    /**
     * CompoundButton toggles before calling its click listener, so isChecked() here is already the
     * new state that gets stored.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.connect_vpn_starts_btn:
                Utils.getSpUtils().put(CONNECT_WHEN_START, connectWhenStart.isChecked());
                break;

            case R.id.switchNotification:
                Utils.getSpUtils().put(SHOW_NOTIFICATION, switchNotification.isChecked());
                break;

            case R.id.tv_about_us:
                AboutUsActivity.startAboutUsPage(SettingsActivity.this);
                break;

            default:
                break;
        }
    }

    /**
     * Hands the layout resource to BaseActivity.
     */
    public SettingsActivity() {
        super(R.layout.activity_settings);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
