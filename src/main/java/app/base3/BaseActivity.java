/*
 * Base for the app's screens. Each subclass passes a layout id to the constructor, and onCreate
 * inflates that layout before calling initViews, so the views exist when initViews runs. Lifecycle
 * callbacks keep the resumed, started and destroyed flags current for subclasses and report each
 * resume to analytics under the class's simple name. They also measure how long the activity
 * stayed stopped between onStop and the next onStart. The class also opens the privacy policy and
 * terms pages in an in-app activity.
 */
package app.base3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.free.base.privacy_policy.PrivacyPolicyInAppActivity;

import analytics.AdAnalytics;
import com.blankj.utilcode.util.AppUtils;
import timeutil.TimeFormatter;
import m4.WindowInsetsHelper;

public abstract class BaseActivity extends AppCompatActivity {

    protected boolean resumed, started;
    protected boolean destroyed;
    /**
     * -1 means not currently stopped; onStop sets this to a timestamp and onStart resets it to -1.
     */
    protected long stoppedAt = -1;
    /**
     * Set in onStart by passing stoppedAt and a unit of 1000 to TimeFormatter.elapsedUnits; keeps
     * its previous value when a start has no stop before it.
     */
    protected long stoppedSeconds;
    private boolean transparentStatusBar = false;
    /**
     * A shared ACTION_VIEW intent that onCreate restricts to this app's own package.
     */
    protected Intent viewIntent = new Intent(Intent.ACTION_VIEW);
    protected String privacyPolicyUrl = "https://www.sample-site.example/privacy";
    protected String termsUrl = "https://www.sample-site.example/terms";
    private final int layoutResId;

    public BaseActivity(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    // The connectivity service is taken from the application context
    @Override
    public Object getSystemService(String name) {
        if (Context.CONNECTIVITY_SERVICE == name) {
            return getApplicationContext().getSystemService(name);
        } else {
            return super.getSystemService(name);
        }
    }

    protected boolean shouldSkipStop() {
        return false;
    }

    protected void handleStop() {
        if (shouldSkipStop()) throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        // The flag is read only here, so setTransparentStatusBar must be called before onCreate
        // for it to take effect.
        if (transparentStatusBar) {
            WindowInsetsHelper.setStatusBarColor(this, Color.TRANSPARENT);
        }
        viewIntent.setPackage(AppUtils.getAppPackageName());
        setContentView(layoutResId);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdAnalytics.trackScreen(getClass().getSimpleName());
        resumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skipped on the first start, when no stop has been recorded yet.
        if (stoppedAt != -1) {
            stoppedSeconds = TimeFormatter.elapsedUnits(stoppedAt, 1000);
        }
        stoppedAt = -1;
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stoppedAt = System.currentTimeMillis();
        handleStop();
        started = false;
    }

    protected void openPrivacyPolicy() {
        PrivacyPolicyInAppActivity.Companion.start(this, privacyPolicyUrl);
    }

    protected void openTerms() {
        PrivacyPolicyInAppActivity.Companion.start(this, termsUrl);
    }

    protected abstract void initViews();

    public void setTransparentStatusBar(boolean b) {
        transparentStatusBar = b;
    }

    public boolean isTransparentStatusBar() {
        return transparentStatusBar;
    }
}
