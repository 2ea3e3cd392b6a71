/*
 * Runs the launch screen: it prepares VPN, data and ad loading, optionally waits for the launch
 * full-screen ad, then moves on to the privacy policy or the main screen. onCreate subscribes to
 * the ads view model. Each state change finishes the wait at once for premium users, asks for
 * consent and then preloads ads, or schedules navigation after 1200 ms when the privacy policy is
 * not yet accepted. Preloading runs a countdown animator as the wait budget. Its end, or a load
 * success or failure event that ends it early, schedules decideNextScreen, which picks the next
 * screen and finishes this activity.
 */
package com.free.vpn.screens.main;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import c9.Logger;

import com.free.ads.event.LoadAdsFailedEvent;
import com.free.ads.event.LoadAdsSuccessEvent;
import com.free.allconnect.service.LoadDataService;
import com.free.vpn.view.DotAnimatedTextView;
import com.google.android.gms.ads.MobileAds;

import c3.AdsManager;
import d3.AdsHelper;
import d4.SessionPrefs;
import e3.AdListener;
import garmerio.free.vpn.unblock.proxy.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import l5.AdsViewModel;
import app.util.AppContextHolder;
import m4.WindowInsetsHelper;
import org.koin.java.KoinJavaComponent;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import n5.PremiumAccess;
import kotlin.Lazy;
import kotlin.Unit;
import org.greenrobot.eventbus.ThreadMode;
import ads.admob.config.ConsentManager;
import r3.VpnManager;
import s3.BaseVpnActivity;
import timber.log.Timber;
import m4.DeviceUtils;

public class SplashActivity extends BaseVpnActivity {
    /**
     * Main-thread handler used to post decideNextScreen, so navigation runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set only when preloadAds starts a full ad load. The first load event for the launch
     * placement clears it, so later events for that placement are ignored.
     */
    private boolean adsPending;
    private final Lazy<AdsViewModel> adsViewModelLazy;
    private final Lazy<ConsentManager> proceedLazy;

    /**
     * Read from the launch intent in onCreate. When true, goToMainScreen starts nothing, so the
     * splash just finishes.
     */
    private boolean forceForegroundLaunch = false;

    public SplashActivity() {
        super(R.layout.activity_splash);
        adsViewModelLazy = ViewModelCompat.viewModel(this, AdsViewModel.class);
        proceedLazy = KoinJavaComponent.inject(ConsentManager.class);
    }

    /**
     * Applies the stored mute preference to the mobile ads SDK; unmuted ads play at 0.1, a tenth
     * of full app volume. If a refresh is pending, the ad manager's state is reset before
     * preloadAds checks its cache.
     */
    private void applyAdsMuteAndVolume() {
        boolean shouldMute = SessionPrefs.isAdsMuted();
        MobileAds.setAppMuted(shouldMute);
        if (!shouldMute) {
            MobileAds.setAppVolume(0.1f);
        }
        if (SessionPrefs.adsRefreshPending) {
            AdsManager.getInstance().resetAdsState();
        }
    }

    public static void startSplash(Context context, boolean forceAppForegroundLaunch) {
        Timber.tag("Splash coming from").i(context.getPackageName());

        Intent intent = new Intent(context, SplashActivity.class)
                .putExtra("key_is_force_app_foreground_launch", forceAppForegroundLaunch);

        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // because there is no existing task to place it in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Skipped once the activity is inactive, so no animator is started whose end would try to
     * navigate.
     */
    private void startLoadingAnimation(long ms) {
        if (isActivityActive) {
            animateProgress((int) ms);
        }
    }


    /**
     * A non-null key is passed on through startFrom. In both cases, the choice between
     * SecureMainActivity and MainActivity follows the device's secure mode.
     */
    private void goToMainScreen(Context context, String key) {
        if (forceForegroundLaunch) return;
        if (key != null) {
            if (DeviceUtils.isSecureMode()) {
                SecureMainActivity.startFrom(context, key);
            } else {
                MainActivity.startFrom(context, key);
            }
        } else {
            if (DeviceUtils.isSecureMode()) {
                SecureMainActivity.start(context);
            } else {
                MainActivity.start(context);
            }
        }
    }


    private TextView appNameView;


    private DotAnimatedTextView progressTextView;

    private void startStatusTextCycle() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1500L);


        progressTextView.setDots(3);
        progressTextView.startAnimation();


        // The last of these three entries stays on screen once the cycle reaches it.
        final String[] messages = {
                getString(R.string.checking_connection),
                getString(R.string.finding_best_server),
                getString(R.string.almost_Done)
        };

        // Cycles through the status messages every two seconds, staying on the last one
        appNameView.post(new Runnable() {
            int index = 0;

            @Override
            public void run() {
                appNameView.setText(messages[index]);
                index++;
                // Example: runs show entries 0, 1 and 2; after the third run index is 3 and is
                // clamped to 2, so entry 2 is shown again every 2000 ms from then on.
                if (index >= 2) index = 2;
                appNameView.postDelayed(this, 2000);
            }
        });
    }

    private ValueAnimator progressAnimator;

    /**
     * If the countdown animator is running, end() jumps it to its final value and fires
     * onAnimationEnd, which schedules navigation after 1200 ms. If no animator has started,
     * navigation is scheduled with no delay.
     */
    private void finishLoadingAnimation() {
        if (!isActivityActive) return;

        if (progressAnimator != null && progressAnimator.isStarted()) {
            progressAnimator.end();
        } else {
            goMainActivityDelayed(0);
        }
    }

    /**
     * A blocked launch is handed to handleBlockedLaunch and does not reach decideNextScreen.
     * Otherwise decideNextScreen is posted after l milliseconds, but only while the activity is
     * active.
     */
    private void goMainActivityDelayed(long l) {
        if (SessionPrefs.isLaunchBlocked()) {
            handleBlockedLaunch();
            return;
        }
        if (isActivityActive) {
            Logger.log("goMainActivity");
            handler.postDelayed(this::decideNextScreen, l);
        }
    }

    private void observeAdsState() {
        adsViewModelLazy.getValue().getStateLiveData().observe(this, this::onAdsStateChanged);
    }

    /**
     * Checked in order. An unaccepted privacy policy sends the user to its screen and records
     * state 1. Premium users go straight to the main screen. Otherwise the launch full-screen ad
     * is requested: when showFullScreenAd returns false the main screen starts at once, and when
     * it returns true, navigation waits for onAdClosed.
     */
    private void decideNextScreen() {
        if (isActivityActive) {
            if (!SessionPrefs.isPrivacyPolicyAccepted()) {
                PrivacyPolicyActivity.start(this);
                SessionPrefs.setPrivacyPolicyState(1);
                finish();
            } else if (PremiumAccess.INSTANCE.isPremium()) {
                goToMainScreen(this,null);
                finish();
            } else if (!AdsManager.getInstance().showFullScreenAd("app_launch_full", new AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    // After the ad closes, the main screen is opened with the ads-close key only
                    // when AdsHelper allows it; otherwise this callback starts nothing.
                    if (AdsHelper.shouldOpenMainAfterAd()) {
                        goToMainScreen(SplashActivity.this,"key_start_from_ads_close");
                        SplashActivity.this.finish();
                    }
                }
            })) {
                goToMainScreen(this,null);
                finish();
            }
        }
    }

    /**
     * The consent callback ignores its error argument, so ads are prepared and preloaded whether
     * or not the consent form reported an error. Without privacy acceptance, navigation runs after
     * 1200 ms and decideNextScreen routes to the privacy policy.
     */
    private void onAdsStateChanged(Boolean enabled) {
        if (PremiumAccess.INSTANCE.isPremium()) {
            finishLoadingAnimation();
        } else if (SessionPrefs.isPrivacyPolicyAccepted()) {
            this.proceedLazy.getValue().requestConsent(this, formError -> prepareAdsAndPreload());
        } else {
            goMainActivityDelayed(1200L);
        }
    }

    /**
     * With the launch ad already cached and no refresh pending, the countdown lasts only 100 ms.
     * The remaining placements are then loaded, each only if it is not already cached, and which
     * ones depends on whether the force-update dialog is showing.
     */
    private void preloadAds() {
        if (AdsManager.getInstance().getCachedAd("app_launch_full") != null && !SessionPrefs.adsRefreshPending) {
            startLoadingAnimation(100L);

            if (isForceUpdateDialogShowing()) {
                if (AdsManager.getInstance().getCachedAd("vpn_disconnect_confirmation_banner_native") == null) {
                    AdsManager.getInstance().loadAd("vpn_disconnect_confirmation_banner_native");
                }

                if (AdsManager.getInstance().getCachedAd("vpn_disconnection_status_full") == null) {
                    AdsManager.getInstance().loadAd("vpn_disconnection_status_full");
                }

                if (AdsManager.getInstance().getCachedAd("connect_report_banner_native") == null) {
                    AdsManager.getInstance().loadAd("connect_report_banner_native");
                }

            } else {
                if (AdsManager.getInstance().getCachedAd("home_banner_native") == null) {
                    AdsManager.getInstance().loadAd("home_banner_native");
                }

                if (AdsManager.getInstance().getCachedAd("vpn_connection_status_full") == null) {
                    AdsManager.getInstance().loadAd("vpn_connection_status_full");
                }
            }
        } else {
            // Otherwise every ad is loaded and the countdown lasts the manager's load timeout. For
            // a 5-second timeout it runs 5 × 1000 = 5000 ms, unless a load event for the launch
            // placement ends it early.
            SessionPrefs.adsRefreshPending = false;
            adsPending = true;
            AdsManager.getInstance().loadAllAds();
            long ms = AdsManager.getInstance().getLoadTimeoutSeconds() * 1000L;
            startLoadingAnimation(ms);
        }

    }

    /**
     * Returns Unit so the consent lambda can hand back a Kotlin Unit result.
     */
    private Unit prepareAdsAndPreload() {
        applyAdsMuteAndVolume();
        preloadAds();
        return Unit.INSTANCE;
    }

    /**
     * Counts down from duration to 0 over duration milliseconds; only the end callback acts,
     * scheduling navigation 1200 ms later. The status text cycle starts only for waits longer than
     * one second outside secure mode, so the 100 ms cached-ad wait shows no messages.
     */
    public void animateProgress(int duration) {
        progressAnimator = ValueAnimator.ofInt(duration, 0);
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.log("onAnimationEnd");
                if (isActivityActive) {
                    goMainActivityDelayed(1200L);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        progressAnimator.setDuration(duration);
        progressAnimator.start();
        if (!DeviceUtils.isSecureMode() && duration > 1000)
            startStatusTextCycle();
    }


    @Override
    protected void initViews() {
        findViewById(R.id.rootView).setPadding(0, WindowInsetsHelper.getStatusBarHeight(), 0, 0);
        appNameView = findViewById(R.id.tvSplashAppName);
        progressTextView = findViewById(R.id.tvASplashProgress);

        // On screens denser than 2.0, the sp18 dimension in pixels is divided by density to get
        // the number setTextSize takes. With density 3 and the default font scale, 54 px / 3 gives
        // 18.
        if (DeviceUtils.getScreenDensity(this) > 2.0 && !DeviceUtils.isSecureMode()) {
            float spValue = getResources().getDimension(R.dimen.sp18);
            float density = getResources().getDisplayMetrics().density;
            appNameView.setTextSize(spValue/density);
            progressTextView.setTextSize(spValue/density);
        }
    }

    @Override
    protected void onConnectStatusChanged() {
        Logger.log("connectStatus = " + connectStatus);
    }


    @Override
    protected void onVpnStateServiceConnected() {
        Logger.log("onVpnStateServiceConnected");
        // While the force-update dialog is showing, no connection, data load or ad preparation is
        // started.
        if (!isForceUpdateDialogShowing()) {
            VpnManager.getInstance().prepareConnection();
            LoadDataService.start(AppContextHolder.get());
            AdsManager.getInstance().prepareAds();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        forceForegroundLaunch = getIntent().getBooleanExtra("key_is_force_app_foreground_launch", false);
        setFullScreenMode(true);
        super.onCreate(savedInstanceState);
        resumeCheckEnabled = false;
        VpnManager.getInstance().initialize();
        // Registered here and unregistered in onDestroy, so the two load-event handlers receive
        // events only during this activity's lifetime.
        EventBus.getDefault().register(this);
        observeAdsState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a load event for the launch placement while adsPending is set ends the wait. Clearing
     * the flag first means the success and failure handlers together act at most once per preload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsSuccessEvent event) {
        if (TextUtils.equals(event.getAdPlaceId(), "app_launch_full") && adsPending) {
            adsPending = false;
            finishLoadingAnimation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsFailedEvent event) {
        if (TextUtils.equals(event.getAdPlaceId(), "app_launch_full") && adsPending) {
            adsPending = false;
            finishLoadingAnimation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.adsViewModelLazy.getValue().startMonitoring();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ads state monitoring runs only between onResume and onStop, and the dot animation is
        // stopped here as well.
        this.adsViewModelLazy.getValue().stopMonitoring();
        progressTextView.stopAnimation();
    }


}
