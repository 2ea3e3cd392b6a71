/*
 * Loads and shows an AdMob full-screen interstitial for one ad place. loadAd logs a label picked
 * from the placement ID and then calls InterstitialAd.load. Its success callback stores the ad and
 * marks it loaded, its failure callback flags the error, and both report to AdObject base hooks.
 * setAdListener attaches a full-screen callback that reports show, dismiss, failure and click
 * events and records impressions and clicks in the injected AdClickStatus. showAd shows only when
 * isAdAvailable passes: it fetches the ad back from AdsManager and shows it on the current
 * Activity, or through InterstitialAdView when the context is not an Activity.
 */
package com.free.ads.bean;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ads8.AdsManager;
import com.free.ads.config.AdSourcesBean;
import com.free.ads.mix.InterstitialAdView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.koin.java.KoinJavaComponent;

import app.util.AppContextHolder;

import kotlin.Lazy;

import adclick.AdClickStatus;

public class AdmobInterstitialAd extends AdObject<InterstitialAd> {

    /**
     * Koin resolves this lazily on the first getValue, so the click-status store is only looked up
     * once a full-screen callback fires.
     */
    private final Lazy<AdClickStatus> adClickStatusRepository = KoinJavaComponent.inject(AdClickStatus.class);

    /**
     * Package-private; it is set true when a load succeeds and is never cleared in this class.
     */
    boolean isLoaded = false;
    private AdLoader adLoader;
    private long startTimeAds;
    private long endTimeAdsSuccess;
    private long endTimeAdsFailure;
    private long totalLoadTime;

    public AdmobInterstitialAd(String adPlace, AdSourcesBean adSourcesBean) {
        super(adPlace, adSourcesBean);
    }

    @Override
    protected void setAdListener() {
        // This reads adItem, so it must run only after a loaded ad has been stored; otherwise it
        // throws a NullPointerException.
        adItem.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // On dismiss, an impression is recorded and a replacement ad for the same place is
                // preloaded before base listeners hear that the ad closed.
                adClickStatusRepository.getValue().recordImpression();
                AdsManager.getInstance().preloadForScene(adPlaceId);
                onBaseAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                onBaseAdError(adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                onBaseAdShow();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                adClickStatusRepository.getValue().recordImpression();
                // Here commitStatus follows recordImpression, whereas the dismiss path records
                // without committing.
                adClickStatusRepository.getValue().commitStatus();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                adClickStatusRepository.getValue().recordClick();
                onBaseAdClicked();
            }
        });
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isAdAvailable() {
        // Same rule as the other ad types: 3,000,000 ms (50 minutes) since cacheTime, and a load
        // must have succeeded.
        return System.currentTimeMillis() - cacheTime < 3000000L && isLoaded;
    }

    @Override
    public boolean isLoading() {
        return adLoader != null && adLoader.isLoading();
    }

    @Override
    public void loadAd() {
        final AdRequest request = new AdRequest.Builder().build();
        String id = adSourcesBean.getAdPlaceID();
        String log = "";
        // Picks a debug label by substring match on the placement ID; an ID that matches none
        // leaves the label empty, which affects only the log line.
        if (id.contains("9019829412")) log += "Launch Interstitial High";
        else if (id.contains("5780854146")) log += "Launch Interstitial Mid";
        else if (id.contains("5201435491")) log += "Launch Interstitial Low";
        else if (id.contains("1729616461")) log += "Connection Interstitial High";
        else if (id.contains("9336955774")) log += "Connection Interstitial Mid";
        else if (id.contains("4084629098")) log += "Connection Interstitial Low";
        else if (id.contains("1538044776")) log += "Disconnection Interstitial High";
        else if (id.contains("2579975736")) log += "Disconnection Interstitial Mid";
        else if (id.contains("5014567384")) log += "Disconnection Interstitial Low";
        Log.d("AdmobDebug", "Interstitial loadAd called for Id -  " + log);
        // Loads against the current context. The callback runs later, so onBaseAdLoadStart below
        // fires before either result arrives.
        InterstitialAd.load(AppContextHolder.getCurrentContext(), adSourcesBean.getAdPlaceID(), request, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.d("AdmobDebug", "Interstitial onAdLoaded success called");
                isLoaded = true;

                endTimeAdsSuccess = System.currentTimeMillis();
                totalLoadTime = endTimeAdsSuccess - startTimeAds;
                setAdItem(interstitialAd);
                onBaseAdLoadSuccess();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("AdmobDebug", "Interstitial onAdFailedToLoad called");
                isLoadFailed = true;
                endTimeAdsSuccess = System.currentTimeMillis();
                totalLoadTime = endTimeAdsSuccess - startTimeAds;
                onBaseAdLoadError(adError);
            }
        });


        onBaseAdLoadStart();
    }

    @Override
    public boolean showAd() {
        // If the availability check fails, nothing is shown and the caller gets false so it can
        // try another source.
        if (isAdAvailable()) {
            showIntAd();
            return true;
        }
        return false;
    }

    private void showIntAd() {
        Log.d("AdmobDebug", "Interstitial showIntAd called");
        final String placementId = adSourcesBean.getAdPlaceID();
        final String adPlaceId = this.adPlaceId;
        // The ad is read back from AdsManager by placement ID and place rather than taken from
        // this object's own adItem, so the shown instance is whichever one the manager holds for
        // that pair.
        AdObject adObject = AdsManager.getInstance().findAdBySource(placementId, adPlaceId);
        InterstitialAd adItemDetail = (InterstitialAd) adObject.adItem;
        Context context = AppContextHolder.getCurrentContext();


        // Showing directly needs an Activity. After the show call, the ad object is removed from
        // the manager so the same instance is not offered again.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            adItemDetail.show(activity);
            AdsManager.getInstance().removeAd(adObject);
        } else {
            // With a non-Activity context, only the placement ID and place are passed to
            // InterstitialAdView, and the ad stays registered in the manager on this branch.
            InterstitialAdView.launch(context, adSourcesBean.getAdPlaceID(), adPlaceId);

        }

    }
}
