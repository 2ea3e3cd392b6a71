/*
 * Shows an already cached native ad in an inflated container without ever requesting a new one.
 * setupViews picks the placement name once, choosing the disconnect-confirmation placement when
 * its config exists. refreshAd later resolves that placement's config, takes its cached ad and
 * hands it to showAd for binding, logging request, show and error analytics along the way.
 * adLoaded records whether a bind was attempted, and onDetachedFromWindow uses it to log an
 * unshown view before destroying the ad.
 */
package com.free.ads.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import ads.view.AdViewBinder;

import com.free.ads.bean.AdObject;
import com.free.ads.config.AdPlaceBean;

import app.ads8.AdLayoutIds;
import app.ads8.AdViewIds;
import app.ads8.AdsManager;

import app.tracking.AdAnalytics;

import logging.AppLog;

/**
 * 只显示已加载好的广告，不重新加载
 */
public class ExitNativeNoLoadAdView extends FrameLayout {

    private FrameLayout adContainer;

    private AdObject adObject;
    //广告模式，暗 亮。
    private int adTheme = AdsManager.getInstance().getAdsMode();
    //是否已展示广告
    private boolean adLoaded;

    private AdPlaceBean placeBean;
    /**
     * Only a starting value: setupViews replaces it in both branches, so analytics and config
     * lookups use whichever placement it picks.
     */
    private String placementName = "connect_report_banner_native"; //退出广告

    public ExitNativeNoLoadAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void showAd() {
        if (adObject != null) {
            adObject.setAdStyle(11);
            // Set before binding, so a bind that returns false or throws still counts as shown and
            // suppresses the invisible log on detach.
            adLoaded = true;
            try {
                boolean isBindAd = AdViewBinder.bindAdSimple(adObject, adContainer, adTheme);

                // 广告展示analytics
                AdAnalytics.logShowResult(placementName + "_" + isBindAd);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed bind hides the whole view rather than leaving an empty container, and
                // the finished event below is still logged.
                setVisibility(GONE);

                // 广告展示analytics
                AdAnalytics.logShowError(placementName);
            }

            // 广告展示analytics
            AdAnalytics.logShowFinished(placementName);
        } else {
            AdAnalytics.logInvisible(placementName + "_AdsViewInvisible");
        }
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(AdLayoutIds.exitNativeAdView, this);

        adContainer = findViewById(AdViewIds.adContainer);

        if (AdsManager.getInstance().getAdPlaceBean("vpn_disconnect_confirmation_banner_native") != null) {
            placementName = "vpn_disconnect_confirmation_banner_native";
        } else {
            placementName = "connect_report_banner_native";
        }
    }

    public void destroyAd() {
        if (adObject != null) {
            adObject.destroy();
        }
    }

    public void refreshAd() {
        if (adObject != null) {
            // The previous ad is destroyed and dropped first, so a refresh that finds no cached ad
            // leaves adObject null.
            adObject.destroy();
            adObject = null;
        }

        // 广告请求analytics
        AdAnalytics.logRequest(placementName);

        try {
            placeBean = AdsManager.getInstance().getAdPlaceBean(placementName);
            // A missing placement config leaves placeBean null, so the call below throws and the
            // catch turns the refresh into a no-op. A disabled placement likewise shows nothing.
            if (AdsManager.getInstance().isAdPlaceEnabled(placeBean.getAdPlaceID())) {
                adObject = AdsManager.getInstance().getCachedAd(placeBean.getAdPlaceID());
                if (adObject != null) {
                    showAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // 广告未展示analytics
        if (!adLoaded) {
            // The log key combines the placement with whether its type is enabled, for example
            // connect_report_banner_native_false_AdsViewInvisible.
            boolean adsViewExist = AdsManager.getInstance().isAdTypeEnabledById(placementName);
            AdAnalytics.logInvisible(placementName + "_" + adsViewExist + "_AdsViewInvisible");
        }
        AppLog.log("onDetachedFromWindow");
        destroyAd();
    }

    /**
     * 获取广告模式
     */
    public int getAdTheme() {
        return adTheme;
    }

    /**
     * 设置广告模式
     */
    public void setAdTheme(int adTheme) {
        // Only affects binds made afterwards by showAd; an ad already bound keeps the theme it was
        // bound with.
        this.adTheme = adTheme;
    }
}
