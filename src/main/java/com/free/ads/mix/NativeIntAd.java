/*
 * Full-screen activity that renders a cached native ad as an interstitial, with a close control
 * that ends the screen. onCreate sets the layout, validates the placement and source extras, and
 * resolves the ad and its placement config. It then binds the ad and starts observing the view
 * model's state. The view model also receives started and stopped events from onStart and onStop,
 * and navigation events it emits are handed to the nav host fragment's event bus. closeAd is the
 * single exit path and fires the ad's close callbacks before finishing.
 */
package com.free.ads.mix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.FlowLiveDataConversions;

import com.free.ads.bean.AdObject;
import com.free.ads.config.AdPlaceBean;
import com.quarato.base.navigation.android.fragment.NavHostFragment;

import kotlin.Lazy;
import kotlin.Unit;

import nativead.NativeAdViewModel;

import java.util.Random;

import viewmodel.ViewModels;

import app.nativead.messages.ScreenEvents;

import flow.state.StateFunctions;
import flow.state.StateProvider;

import app.events2.EventProvider;

import uistate.UiState;

import adcore.AdAnimationStyles;
import app.ads8.AdLayoutIds;
import app.ads8.AdViewIds;
import app.ads8.AdsManager;

import ads.view.AdViewBinder;

import app.tracking.AdAnalytics;

import m4.WindowInsetsHelper;

import callback.AdCloseCallback;

import base.BaseAdActivity;

/**
 * Native 广告 窗口
 */

public class NativeIntAd extends BaseAdActivity {

    private AdObject adObject;
    //广告位置
    private AdPlaceBean placeBean;

    /**
     * The view model is obtained on the first getValue call. onStart sends to it even when
     * onCreate closed early and never observed its state.
     */
    private final Lazy viewModel = ViewModels.lazyViewModel(this, NativeAdViewModel.class);

    private void closeAd() {
        // For the reward-video placement the reward-closed callback runs first, then the general
        // closed callback, then the activity finishes.
        if (placeBean != null && TextUtils.equals(placeBean.getAdPlaceID(), "voip_rewardvideo")) {
            if (adObject != null) {
                adObject.onBaseAdOnRewardVideoClosed();
            }
        }

        if (adObject != null) {
            adObject.onBaseAdClosed();
        }

        finish();
    }

    /**
     * 显示native广告
     */
    private void showNativeAd() {
        ViewGroup adContainer = (ViewGroup) findViewById(AdViewIds.adContainer);
        View barContainer = findViewById(AdViewIds.topBar);

        setStatusBarView(barContainer);

        // The status bar is made fully transparent and the container is padded down by its height,
        // so the ad draws edge to edge without sitting under the status bar.
        WindowInsetsHelper.setStatusBarColor(this, Color.argb(0, 0, 0, 0));
        int statusHeight = WindowInsetsHelper.getStatusBarHeight();
        adContainer.setPadding(0, statusHeight, 0, 0);
        try {
            // Theme 0 is passed here. The callback routes the ad's own close control through
            // closeAd, so the close callbacks fire before the screen finishes.
            boolean isBind = AdViewBinder.bindAd(adObject, adContainer, 0, new AdCloseCallback() {
                @Override
                public void onClick(View view) {
                    closeAd();
                }
            });

            // 广告展示analytics
            AdAnalytics.logShowResult(placeBean.getAdPlaceID() + "_" + isBind);

            // A false result means the ad data could not be set on the views, so the screen closes
            // instead of staying blank. placeBean is non-null here because onCreate calls this
            // only after checking it.
            if (!isBind) {
                //设置原生广告数据失败
                closeAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // placeBean is checked here only for the error log; closeAd runs either way.
            if (placeBean != null) {
                // 广告展示analytics
                AdAnalytics.logShowError(placeBean.getAdPlaceID());
            }
            closeAd();
        }
    }

    private Unit handleNavigation(EventProvider event) {
        // Returns Unit so it can serve as the Kotlin lambda passed to consume in handleState.
        getNavHost().getEventBus().subscribe(event);
        return Unit.INSTANCE;
    }

    /**
     * 随机出场动画
     */
    private void applyWindowAnimation() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 0 to 9 folded by modulo 5 onto the five styles; for example 3 selects slide-from-bottom.
        int random = new Random().nextInt(10);
        int selector = random % 5;
        switch (selector) {
            case 0:
                p.windowAnimations = AdAnimationStyles.slideLeft;
                break;
            case 1:
                p.windowAnimations = AdAnimationStyles.slideRight;
                break;
            case 2:
                p.windowAnimations = AdAnimationStyles.slideTop;
                break;
            case 3:
                p.windowAnimations = AdAnimationStyles.slideBottom;
                break;
            case 4:
                p.windowAnimations = AdAnimationStyles.fade;
                break;
            default:
                p.windowAnimations = AdAnimationStyles.fade;
                break;
        }
        getWindow().setAttributes(p);
    }

    public static void launch(Context context, String place, String id) {
        try {
            Intent intent = new Intent(context, NativeIntAd.class);
            // place becomes ad_place_id, which onCreate reads as the source, and id becomes
            // ad_placement_id. This is the reverse argument order of InterstitialAdView.launch
            // with the same extras.
            intent.putExtra("ad_place_id", place);
            intent.putExtra("ad_placement_id", id);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes the screen when the placement config has isBack equal to 1.
        if (placeBean != null && placeBean.getIsBack() == 1) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enableFullScreen(true);
        super.onCreate(savedInstanceState);
        // The layout must be set before showNativeAd and getNavHost look up views and fragments by
        // id.
        setContentView(AdLayoutIds.nativeIntAd);
        applyWindowAnimation();
        Intent intent = getIntent();
        if (intent == null) {
            closeAd();
            return;
        }

        String placementId = intent.getStringExtra("ad_placement_id");
        if (TextUtils.isEmpty(placementId)) {
            closeAd();
            return;
        }

        String source = intent.getStringExtra("ad_place_id");
        if (TextUtils.isEmpty(source)) {
            closeAd();
            return;
        }

        adObject = AdsManager.getInstance().findAdBySource(placementId, source);

        if (adObject == null) {
            closeAd();
            return;
        }

        // Unlike the interstitial screen, the config is checked before anything is shown, so a
        // missing config closes the screen without displaying the ad.
        placeBean = AdsManager.getInstance().getAdPlaceBean(adObject.getAdPlaceId());
        if (placeBean == null) {
            // 访问不到广告位置ID，关闭窗口
            closeAd();
            return;
        }

        // show ad
        showNativeAd();

        // 监测 navigation
        observeState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adObject != null) {
            adObject.destroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Lifecycle events reach the view model's store through StateFunctions.send.
        StateFunctions.send((StateProvider) viewModel.getValue(), ScreenEvents.started());
    }

    @Override
    protected void onStop() {
        super.onStop();
        StateFunctions.send((StateProvider) viewModel.getValue(), ScreenEvents.stopped());
    }

    private NavHostFragment getNavHost() {
        // Returns null if the layout has no fragment under that id, in which case handleNavigation
        // would throw.
        return (NavHostFragment) getSupportFragmentManager().findFragmentById(AdViewIds.navHost);
    }

    private void observeState() {
        // Converting the store's state flow to LiveData and observing it with this activity ties
        // collection to the activity lifecycle, so state is delivered only while the activity is
        // started.
        FlowLiveDataConversions.asLiveData(((NativeAdViewModel) viewModel.getValue()).getStore().getState())
                .observe(this, state -> handleState((UiState) state));
    }

    private void handleState(UiState state) {
        Unit it = Unit.INSTANCE;
        // consume passes the navigation event to handleNavigation, which subscribes it on the nav
        // host's event bus.
        state.getNavigation().consume(it, event -> handleNavigation((EventProvider) event));
    }
}
