/*
 * Loads AdMob native ads under the "adv_nav" format and shows them full screen through
 * NativeIntAd. loadAd picks a debug label from the placement ID and sets the video mute state and
 * the AdChoices corner. It then builds an AdLoader whose native callback stores the ad and whose
 * AdListener forwards impressions, clicks, closes and failures to the AdObject base hooks while
 * updating the injected AdClickStatus. Each impression also triggers a preload for the same place,
 * and for the "voip_rewardvideo" place it produces a reward. showAd launches NativeIntAd only
 * while isAdAvailable holds.
 */
package com.free.ads.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.ads8.AdsManager;
import app.base3.AppSettings;
import com.free.ads.config.AdSourcesBean;
import com.free.ads.mix.NativeIntAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.koin.java.KoinJavaComponent;

import app.util.AppContextHolder;

import kotlin.Lazy;

import java.util.List;

import app.util.RtlHelper;

import adclick.AdClickStatus;

public class AdmobUnifiedAdvanceAd extends AdObject<NativeAd> {

    /**
     * Resolved through Koin on first use, from inside the impression and click callbacks.
     */
    private final Lazy<AdClickStatus> adClickStatusRepository = KoinJavaComponent.inject(AdClickStatus.class);

    private AdLoader adLoader;
    /**
     * Set only by the native-ad callback and never cleared here; together with cacheTime it drives
     * isAdAvailable.
     */
    private boolean isLoaded;
    private long startTimeAds;
    private long endTimeAdsSuccess;
    private long endTimeAdsFailure;
    private long totalLoadTime;

    public AdmobUnifiedAdvanceAd(String adPlace, AdSourcesBean adSourcesBean) {
        super(adPlace, adSourcesBean);
        adSourcesBean.setAdFormatType("adv_nav");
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
        // 3,000,000 ms is 50 minutes after cacheTime; a loaded ad aged 50 minutes or more is
        // treated as unavailable.
        return (System.currentTimeMillis() - cacheTime) < 3000000L && isLoaded;
    }

    @Override
    public boolean isLoading() {
        return adLoader != null && adLoader.isLoading();
    }

    @Override
    public void loadAd() {
        String id = adSourcesBean.getAdPlaceID();
        String log = "";
        // Picks a debug label by substring match on the placement ID. The first match wins, and no
        // match leaves the label empty, which changes only the log text.
        if (id.contains("2467983060")) log = "Launch Native High";
        else if (id.contains("7257587343")) log = "Launch Native Mid";
        else if (id.contains("2005260668")) log = "Launch Native Low";
        else if (id.contains("6024084697")) log = "Connection Native High";
        else if (id.contains("1813688975")) log = "Connection Native Mid";
        else if (id.contains("9554230583")) log = "Connection Native Low";
        else if (id.contains("4563878966")) log = "Connection Report Native High";
        else if (id.contains("2850055583")) log = "Connection Report Native Mid";
        else if (id.contains("3971565564")) log = "Connection Report Native Low";
        else if (id.contains("5080584401")) log = "Disconnection Native High";
        else if (id.contains("1430545596")) log = "Disconnection Native Mid";
        else if (id.contains("1816175516")) log = "Disconnection Native Low";
        else if (id.contains("2946209805")) log = "ServerList Native High";
        else if (id.contains("7336095501")) log = "ServerList Native Mid";
        else if (id.contains("8457605481")) log = "ServerList Native Low";
        else if (id.contains("6202094387")) log = "Disconnection Confirm Native High";
        else if (id.contains("2360483888")) log = "Disconnection Confirm Native Mid";
        else if (id.contains("4795075537")) log = "Disconnection Confirm Native Low";
        else if (id.contains("6455545132")) log = "HomeBanner Native High";
        else if (id.contains("4603503848")) log = "HomeBanner Native Mid";
        else if (id.contains("9415463935")) log = "HomeBanner Native Low";
        Log.d("AdmobDebug", "NativeIntAd loadAd called for id: " + log);
        final Context context = AppContextHolder.getContext();
        //  Use the builder class to load of type NativeAd.
        AdLoader.Builder builder = new AdLoader.Builder(context, adSourcesBean.getAdPlaceID());

        // Register a callback for ad loads
        builder.forNativeAd(nativeAd -> {
            Log.d("AdmobDebug", "NativeIntAd onNativeAdLoaded success called");
            // The flag and ad item are set before onBaseAdLoadSuccess so listeners see a usable ad
            // when notified.
            isLoaded = true;
            setAdItem(nativeAd);
            onBaseAdLoadSuccess();
        });

        // The mute setting is read on each load, so a change in AppSettings applies to the next
        // request, not to an ad already loaded.
        boolean isMute = AppSettings.isVideoAdsMuted();
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(isMute)
                .build();

        // AdChoices corner depends on layout direction and on full-screen styles
        NativeAdOptions.Builder builder1 = new NativeAdOptions.Builder();
        // AdChoices placement 0 is the top-left corner and 1 is top-right. Left to right, adStyle
        // 2 with screen "full" gives top-left and adStyle 1 gives top-right. Right to left mirrors
        // both cases, so full-screen styles 0, 2 and 3 get top-right and the rest get top-left.
        if (RtlHelper.isRtl()) {
            if ((adStyle == 2 || adStyle == 3 || adStyle == 0) && TextUtils.equals(adSourcesBean.getAdScreen(), "full")) {
                builder1.setAdChoicesPlacement(1);
            } else {
                builder1.setAdChoicesPlacement(0);
            }
        } else {
            if ((adStyle == 2 || adStyle == 3 || adStyle == 0) && TextUtils.equals(adSourcesBean.getAdScreen(), "full")) {
                builder1.setAdChoicesPlacement(0);
            } else {
                builder1.setAdChoicesPlacement(1);
            }
        }
        builder1.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(builder1.build());

        AdListener adListener = new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                onBaseAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("AdmobDebug", "NativeIntAd onAdFailedToLoad called");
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
                adClickStatusRepository.getValue().recordImpression();
                adClickStatusRepository.getValue().commitStatus();
                AdsManager.getInstance().preloadForScene(adPlaceId);
                // For the "voip_rewardvideo" place, each impression reports reward start and then
                // a reward whose type is the place and whose amount is 50; other places get no
                // reward callbacks.
                if (TextUtils.equals(adPlaceId, "voip_rewardvideo")) {
                    onBaseAdOnRewardVideoStarted();
                    RewardItem rewardItem = new RewardItem() {
                        @Override
                        public String getType() {
                            return adPlaceId;
                        }

                        @Override
                        public int getAmount() {
                            return 50;
                        }
                    };
                    onBaseAdOnRewarded(rewardItem);
                }
            }

            @Override
            public void onAdLoaded() {
                Log.d("AdmobDebug", "NativeIntAd onAdLoaded called");
                super.onAdLoaded();
                endTimeAdsSuccess = System.currentTimeMillis();
                totalLoadTime = endTimeAdsSuccess - startTimeAds;
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // A "home_banner_native" click records a banner click plus an impression without
                // committing; any other place records a click and commits it.
                if (TextUtils.equals(adPlaceId, "home_banner_native")) {
                    adClickStatusRepository.getValue().recordBannerClick();
                    adClickStatusRepository.getValue().recordImpression();
                } else {
                    adClickStatusRepository.getValue().recordClick();
                    adClickStatusRepository.getValue().commitStatus();
                }
                onBaseAdClicked();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Opening reports to the same base click hook as onAdClicked.
                onBaseAdClicked();
            }
        };
        builder.withAdListener(adListener);

        // A new loader replaces the old one on every loadAd call, so isLoading tracks only the
        // latest request.
        adLoader = builder.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdsManager.updateIpLocation();
        List<String> list = AdsManager.getDeviceIds();

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(list)
                .build();
        checkIfAddAdmobNPA(requestConfiguration);
        // Timing starts right before the request, so totalLoadTime in the listener measures from
        // here to the load result.
        startTimeAds = System.currentTimeMillis();
        adLoader.loadAd(requestBuilder.build());

        onBaseAdLoadStart();
    }

    @Override
    public boolean showAd() {
        if (isAdAvailable()) {
            Log.d("AdmobDebug", "NativeIntAd showAd called");
            // Only the place and placement ID are passed to NativeIntAd; the ad object itself is
            // not handed over here.
            NativeIntAd.launch(AppContextHolder.getCurrentContext(), adPlaceId, adSourcesBean.getAdPlaceID());
            return true;
        }
        return false;
    }
}
