/*
 * Wraps a Google Mobile Ads RewardedAd in the AdObject lifecycle. loadAd starts RewardedAd.load
 * and marks a request in flight. The load callback clears that mark. On success it sets isLoaded,
 * stores the ad through setAdItem, which attaches the full-screen callbacks, and reports success
 * to the base class. Availability needs a successful load within 3,000,000 ms of cacheTime. The
 * reward show path does not display this object's own item. It takes the next ad queued in
 * RewardAdManager and shows it on the current Activity. It then removes that ad from the manager
 * and asks the manager to load another.
 */
package com.free.ads.bean;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import kotlin.text.StringsKt;

import com.free.ads.config.AdSourcesBean;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import adclick.AdClickStatus;
import app.ads8.RewardAdManager;
import app.util.AppContextHolder;
import util.Preferences;

import kotlin.Lazy;

public final class AdMobRewardedAd extends AdObject<RewardedAd> {
   /**
    * Resolved through Koin on the first getValue. The full-screen callbacks use it to record
    * clicks and impressions.
    */
   private final Lazy adClickStatusRepository = org.koin.java.KoinJavaComponent.inject(AdClickStatus.class);
   private AdLoader adLoader;
   private boolean isLoaded;
   private boolean isRequesting;

   public AdMobRewardedAd(String adPlaceId, AdSourcesBean adSourcesBean) {
      super(adPlaceId, adSourcesBean);
      // Mutates the passed bean, so any other code holding the same AdSourcesBean sees the reward
      // format type.
      adSourcesBean.setAdFormatType("reward");
   }

   /**
    * Returns false when the manager has no queued ad or the ad has a null item. When an item
    * exists it returns true, even if the current context is not an Activity. In that case nothing
    * is shown and the manager is left unchanged.
    */
   private final boolean showRewardAd(OnRewardEarned rewardEarned) {
      Log.d("AdmobDebug", "RewardAd showRewardAd called");
      RewardAdManager manager = RewardAdManager.INSTANCE;
      AdObject nextAd = manager.getNextAd();
      RewardedAd rewardedAd;
      if(nextAd != null) {
         rewardedAd = (RewardedAd)nextAd.getAdItem();
      } else {
         rewardedAd = null;
      }

      if(rewardedAd != null) {
         Context context = AppContextHolder.getCurrentContext();
         if(context instanceof Activity) {
            // The lambda forwards the RewardItem to the caller. Removal and the follow-up load
            // happen right after show returns, not when the ad closes.
            rewardedAd.show((Activity)context, item -> rewardEarned.onRewardEarned(item));
            manager.removeAd(nextAd);
            manager.loadConnectRewardAd();
         }

         return true;
      } else {
         return false;
      }
   }

   public void destroy() {
   }

   @Override
   public boolean isAdAvailable() {
      boolean available;
      // True only when a load succeeded and cacheTime is under 3,000,000 ms (50 minutes) old. For
      // example, a load 49 minutes ago gives 2,940,000 ms, so the ad is still available.
      if(System.currentTimeMillis() - this.cacheTime < 3000000L && this.isLoaded) {
         available = true;
      } else {
         available = false;
      }

      return available;
   }

   @Override
   public boolean isLoading() {
      boolean loading;
      // isRequesting covers the span from loadAd to its callback. adLoader is consulted only when
      // non-null.
      if(this.isRequesting || (this.adLoader != null && this.adLoader.isLoading())) {
         loading = true;
      } else {
         loading = false;
      }

      return loading;
   }

   @Override
   public void loadAd() {
      AdRequest request = (new AdRequest.Builder()).build();
      // The request uses the bean's placement id, not the adPlaceId field that keys analytics.
      String placementId = this.adSourcesBean.getAdPlaceID();
      StringBuilder message = new StringBuilder();
      message.append("RewardAd loadAd called for Id -  ");
      String label;
      // Labels come from a case-sensitive substring match, with High checked before Mid. An id
      // matching neither logs an empty label.
      if(StringsKt.contains(placementId, "HIGH_REWARD_AD_UNIT_ID", false)) {
         label = "RewardAd High";
      } else if(StringsKt.contains(placementId, "MID_REWARD_AD_UNIT_ID", false)) {
         label = "RewardAd Mid";
      } else {
         label = "";
      }

      message.append(label);
      Log.d("AdmobDebug", message.toString());
      // Set before the request so isLoading reports true until a callback clears it.
      this.isRequesting = true;
      RewardedAd.load(AppContextHolder.getCurrentContext(), placementId, request, new RewardedAdLoadCallback() {
         @Override
         public void onAdFailedToLoad(LoadAdError error) {
            Log.d("AdmobDebug", "RewardAd onAdFailedToLoad called");
            AdMobRewardedAd.this.isRequesting = false;
            AdMobRewardedAd.this.isLoadFailed = true;
            // onBaseAdLoadError sets isLoadFailed again and notifies both adCallback and
            // rewardAdCallback. isLoaded keeps any earlier value.
            AdMobRewardedAd.this.onBaseAdLoadError(error);
         }

         @Override
         public void onAdLoaded(RewardedAd ad) {
            Log.d("AdmobDebug", "RewardAd onAdLoaded success called");
            // isLoaded and adItem are set before the success callbacks fire, so a listener can
            // use the ad inside onLoaded.
            AdMobRewardedAd.this.isRequesting = false;
            AdMobRewardedAd.this.isLoaded = true;
            AdMobRewardedAd.this.setAdItem(ad);
            AdMobRewardedAd.this.onBaseAdLoadSuccess();
         }
      });
      // Called after RewardedAd.load is issued, so startLoadTime and the start callbacks follow
      // the request call.
      this.onBaseAdLoadStart();
   }

   @Override
   protected void setAdListener() {
      // Reads adItem, so the ad must be stored before this runs, as setAdItem does. Each callback
      // calls the SDK default before its own work.
      this.adItem.setFullScreenContentCallback(new FullScreenContentCallback() {
         @Override
         public void onAdClicked() {
            super.onAdClicked();
            ((AdClickStatus)AdMobRewardedAd.this.adClickStatusRepository.getValue()).recordClick();
            AdMobRewardedAd.this.onBaseAdClicked();
         }

         @Override
         public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Clears the stored reward-loaded preference flag before reporting the close.
            Preferences.getInstance().putBoolean("key_reward_ad_loaded", false);
            AdMobRewardedAd.this.onBaseAdClosed();
         }

         @Override
         public void onAdFailedToShowFullScreenContent(AdError error) {
            super.onAdFailedToShowFullScreenContent(error);
            // A show failure goes through onBaseAdError, which sets isLoadFailed and passes the
            // error code to adCallback only.
            AdMobRewardedAd.this.onBaseAdError(error);
         }

         @Override
         public void onAdImpression() {
            // Impressions are recorded and committed to AdClickStatus here. The base class hears
            // about a show only from onAdShowedFullScreenContent.
            super.onAdImpression();
            ((AdClickStatus)AdMobRewardedAd.this.adClickStatusRepository.getValue()).recordImpression();
            ((AdClickStatus)AdMobRewardedAd.this.adClickStatusRepository.getValue()).commitStatus();
         }

         @Override
         public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            AdMobRewardedAd.this.onBaseAdShow();
         }
      });
   }

   @Override
   public boolean showAd() {
      boolean shown;
      if(this.isAdAvailable()) {
         this.onBaseAdShow();
         shown = true;
      } else {
         shown = false;
      }

      return shown;
   }

   /**
    * onBaseAdShow runs for this object before showRewardAd, so the show is recorded even when
    * showRewardAd finds no queued ad and returns false.
    */
   public final boolean showAd(OnRewardEarned rewardEarned) {
      if(this.isAdAvailable()) {
         this.onBaseAdShow();
         return this.showRewardAd(rewardEarned);
      } else {
         return false;
      }
   }
}
