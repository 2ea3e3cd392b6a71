/*
 * Full-screen activity that displays a cached interstitial ad for a placement and source pair
 * given in its launch intent. onCreate validates both extras, looks the ad up in AdsManager, shows
 * it and removes it from the manager. It then loads the placement config that governs back-press
 * handling. Every failure path goes through closeAd, which fires the ad's close callbacks and
 * finishes the activity, and onDestroy releases the ad.
 */
package com.free.ads.mix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.free.ads.bean.AdObject;
import com.free.ads.config.AdPlaceBean;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Random;

import adcore.AdAnimationStyles;
import app.ads8.AdsManager;
import base.BaseAdActivity;

/**
 * 插页广告页面
 */

public class InterstitialAdView extends BaseAdActivity {

    private AdObject adObject;
    //广告位置
    private AdPlaceBean placeBean;

    private void closeAd() {
        // Reward-video placements get the reward-closed callback before the general closed
        // callback. When onCreate bails out before placeBean is set, only the general one can
        // fire.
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
     * 随机出场动画
     */
    private void applyWindowAnimation() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // nextInt(10) gives 0 to 9, and the modulo folds that onto five styles, each reached by
        // two values; for example 7 becomes 2 and picks the slide-from-top animation.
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

    public static void launch(Context context, String id, String place) {
        try {
            Intent intent = new Intent(context, InterstitialAdView.class);
            // The id argument is stored as ad_placement_id and place as ad_place_id, the pair
            // onCreate reads back as placement id and source.
            intent.putExtra("ad_place_id", place);
            intent.putExtra("ad_placement_id", id);
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless the placement config allows it with isBack equal to 1, and it is
        // always ignored while placeBean is still null.
        if (placeBean != null && placeBean.getIsBack() == 1) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enableFullScreen(true);
        super.onCreate(savedInstanceState);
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

        //show
        InterstitialAd ad = (InterstitialAd) adObject.getAdItem();
        // The stored item must be a Google InterstitialAd or this cast throws. The ad is shown
        // before its placement config is looked up, so a missing config closes this window only
        // after the ad was shown.
        ad.show(this);
        AdsManager.getInstance().removeAd(adObject);
        placeBean = AdsManager.getInstance().getAdPlaceBean(adObject.getAdPlaceId());
        if (placeBean == null) {
            // 访问不到广告位置ID，关闭窗口
            closeAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adObject != null) {
            adObject.destroy();
        }
    }
}
