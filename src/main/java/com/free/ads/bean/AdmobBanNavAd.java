/*
 * Loads one AdMob native ad for a slot tagged with the "adv_ban" format and tracks whether it can
 * still be used. loadAd builds an AdLoader with a native-ad callback that stores the ad and marks
 * it loaded. It also attaches an AdListener that passes close, failure, impression and click
 * events to the AdObject base hooks. isAdAvailable combines the loaded flag with the base
 * cacheTime, and isLoading asks the current AdLoader. showAd returns false, so this class never
 * shows the ad itself.
 */
package com.free.ads.bean;

import android.content.Context;

import app.ads8.AdsManager;
import com.free.ads.config.AdSourcesBean;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;

import app.util.AppContextHolder;

import java.util.List;

public class AdmobBanNavAd extends AdObject<NativeAd> {

    private AdLoader adLoader;
    /**
     * Becomes true in the forNativeAd callback and is never cleared in this class, so after the
     * first success availability depends only on cache age.
     */
    private boolean isLoaded;

    private long startTimeAds;
    private long endTimeAdsSuccess;
    private long endTimeAdsFailure;
    private long totalLoadTime;

    public AdmobBanNavAd(String adPlace, AdSourcesBean adSourcesBean) {
        super(adPlace, adSourcesBean);
        // Changes the bean that was passed in, so any other holder of the same bean also sees the
        // "adv_ban" format.
        adSourcesBean.setAdFormatType("adv_ban");
    }

    @Override
    protected void setAdListener() {

    }

    @Override
    public void destroy() {
        if (adItem != null) {
            adItem.destroy();
        }
    }

    @Override
    public boolean isAdAvailable() {
        // 3,000,000 ms is 50 minutes, measured from the base cacheTime; for example, 49 minutes
        // after cacheTime with isLoaded true gives true, and 51 minutes gives false.
        return (System.currentTimeMillis() - cacheTime) < 3000000L && isLoaded;
    }

    @Override
    public boolean isLoading() {
        // adLoader is null until the first loadAd call, so this reports false before any request.
        return adLoader != null && adLoader.isLoading();
    }

    @Override
    public void loadAd() {
        final Context context = AppContextHolder.getContext();
        //  Use the builder class to load of type NativeAd.
        AdLoader.Builder builder = new AdLoader.Builder(context, adSourcesBean.getAdPlaceID());

        // Register a callback for ad loads
        builder.forNativeAd(nativeAd -> {
            // The flag and ad item are set before onBaseAdLoadSuccess, so listeners told of
            // success already see an available ad.
            isLoaded = true;
            setAdItem(nativeAd);
            onBaseAdLoadSuccess();
        });


        AdListener adListener = new AdListener() {


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                onBaseAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                isLoadFailed = true;
                endTimeAdsFailure = System.currentTimeMillis();
                totalLoadTime = endTimeAdsFailure - startTimeAds;
                onBaseAdLoadError(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                onBaseAdShow();
                // Each impression asks the manager to preload another ad for the same place, so
                // one is ready for the next display.
                AdsManager.getInstance().preloadForScene(adPlaceId);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                endTimeAdsSuccess = System.currentTimeMillis();
                totalLoadTime = endTimeAdsSuccess - startTimeAds;
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                onBaseAdClicked();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        };
        builder.withAdListener(adListener);

        // A new loader replaces the old one on every loadAd call, so isLoading reflects only the
        // latest request.
        adLoader = builder.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdsManager.updateIpLocation();
        List<String> list = AdsManager.getDeviceIds();

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(list)
                .build();
        checkIfAddAdmobNPA(requestConfiguration);
        // Timing starts just before the request is sent, so the callbacks' totalLoadTime covers
        // only the load itself.
        startTimeAds = System.currentTimeMillis();
        adLoader.loadAd(requestBuilder.build());

        onBaseAdLoadStart();
    }

    @Override
    public boolean showAd() {
        return false;
    }
}
