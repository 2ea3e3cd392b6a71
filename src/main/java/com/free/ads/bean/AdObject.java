/*
 * Holds the shared state and lifecycle reporting for one ad whose SDK object has type T.
 * Subclasses implement loading, availability and showing, and call the protected onBase hooks as
 * the ad network reports progress. Each hook stamps timing fields, logs through AdStatusLogger and
 * AdAnalytics, and forwards to whichever callbacks it uses that are set. setAdItem and
 * setRewardAdItem store an item and then run the subclass's setAdListener, so listeners are
 * attached only once an item exists. Analytics and show counts are keyed by the place id joined
 * with the index.
 */
package com.free.ads.bean;

import com.free.ads.config.AdSourcesBean;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ads8.AdsManager;
import callback.AdCallback;
import v2.AdEventListener;
import callback.AdOnRewardedCallback;
import callback.RewardAdCallback;
import logging.AppLog;
import adlog.AdStatusLogger;
import timeutil.TimeFormatter;
import app.tracking.AdAnalytics;

public abstract class AdObject<T> {
   public static final int AD_ERROR_CODE_LOAD_EXCEPTION = -100;
   public static final int AD_ERROR_CODE_STATUS_OFF = -200;
   public static final int AD_ERROR_CODE_VIP = -300;
   /**
    * Cache lifetime in milliseconds; 3,000,000 ms is 50 minutes. AdMobRewardedAd.isAdAvailable
    * applies the same window to cacheTime as a literal.
    */
   protected static final int EXPIRED_TIME = 3000000;
   public AdCallback adCallback;
   public AdEventListener adClickCallback;
   /**
    * Null until a subclass or caller stores an item through setAdItem, which also attaches
    * listeners.
    */
   protected T adItem;
   public AdOnRewardedCallback adOnRewardedCallback;
   protected String adPlaceId;
   protected AdSourcesBean adSourcesBean;
   protected int adStyle;
   /**
    * Wall-clock millis of the last successful load, written by onBaseAdLoadSuccess. A value of
    * zero or less makes getCachedSeconds report -1.
    */
   protected long cacheTime;
   /**
    * Stamped at construction, so it marks when the object was created, not when loading started.
    */
   protected long createTime = System.currentTimeMillis();
   /**
    * Appended to adPlaceId in analytics keys, which tells apart objects sharing one place id.
    */
   protected int index;
   /**
    * This flag and isLoadSuccess are only ever set to true in this class, never reset.
    */
   public boolean isLoadFailed;
   public boolean isLoadSuccess;
   protected long loadFinishTime;
   protected long loadSuccessTime;
   public RewardAdCallback rewardAdCallback;
   protected T rewardAdItem;
   protected long startLoadTime;

   public AdObject() {
   }

   /**
    * The no-argument constructor leaves adSourcesBean null. getAdObjectAdPlaceId then returns the
    * bare place id, and toString cannot run.
    */
   public AdObject(String adPlaceId, AdSourcesBean adSourcesBean) {
      this.adPlaceId = adPlaceId;
      this.adSourcesBean = adSourcesBean;
   }

   /**
    * With a bean present, place id "splash" and index 2 give "splash_2". Without a bean the bare
    * adPlaceId is returned.
    */
   private String getAdObjectAdPlaceId() {
      if(this.adSourcesBean != null) {
         try {
            StringBuilder builder = new StringBuilder();
            builder.append(this.adPlaceId);
            builder.append("_");
            builder.append(this.index);
            String placeId = builder.toString();
            return placeId;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return this.adPlaceId;
   }

   protected void checkIfAddAdmobNPA(RequestConfiguration configuration) {
   }

   /**
    * Passes the current time, cacheTime and 1000 to TimeFormatter.elapsedUnits. Returns -1 when no
    * load has set cacheTime.
    */
   protected long getCachedSeconds() {
      long seconds;
      long now = System.currentTimeMillis();
      if(this.cacheTime > 0L) {
         seconds = TimeFormatter.elapsedUnits(now, this.cacheTime, 1000);
      } else {
         seconds = -1L;
      }

      return seconds;
   }

   public T getAdItem() {
      return this.adItem;
   }

   public String getAdPlaceId() {
      return this.adPlaceId;
   }

   public AdSourcesBean getAdSourcesBean() {
      return this.adSourcesBean;
   }

   public int getAdStyle() {
      return this.adStyle;
   }

   public long getCacheTime() {
      return this.cacheTime;
   }

   public long getCreateTime() {
      return this.createTime;
   }

   public int getIndex() {
      return this.index;
   }

   public long getLoadFinishTime() {
      return this.loadFinishTime;
   }

   public long getStartLoadTime() {
      return this.startLoadTime;
   }

   public void destroy() {
   }

   public abstract boolean isAdAvailable();

   public abstract boolean isLoading();

   public abstract void loadAd();

   public void onBaseAdClicked() {
      AdAnalytics.logAdClicked(this.getAdObjectAdPlaceId());
      if(this.adClickCallback != null) {
         this.adClickCallback.onAdClicked();
      }

   }

   public void onBaseAdClosed() {
      AdAnalytics.logAdClosed(this.getAdObjectAdPlaceId());
      if(this.adClickCallback != null) {
         this.adClickCallback.onAdClosed();
      }

   }

   /**
    * Handles show-time errors. It marks failure, stamps loadFinishTime, logs state 2 and the error
    * code, and notifies adCallback but not rewardAdCallback.
    */
   protected void onBaseAdError(AdError error) {
      this.isLoadFailed = true;
      this.loadFinishTime = System.currentTimeMillis();
      StringBuilder builder = new StringBuilder();
      builder.append(error);
      builder.append("");
      AdStatusLogger.logStateMessage(this, 2, builder.toString());
      AdAnalytics.logAdLoadError(this.getAdObjectAdPlaceId(), error.getCode());
      if(this.adCallback != null) {
         this.adCallback.onLoadFailed(error.getCode());
      }

   }

   /**
    * Same bookkeeping as onBaseAdError, but the load error code also reaches rewardAdCallback.
    */
   protected void onBaseAdLoadError(LoadAdError error) {
      this.isLoadFailed = true;
      this.loadFinishTime = System.currentTimeMillis();
      StringBuilder builder = new StringBuilder();
      builder.append(error);
      builder.append("");
      AdStatusLogger.logStateMessage(this, 2, builder.toString());
      AdAnalytics.logAdLoadError(this.getAdObjectAdPlaceId(), error.getCode());
      if(this.adCallback != null) {
         this.adCallback.onLoadFailed(error.getCode());
      }

      if(this.rewardAdCallback != null) {
         this.rewardAdCallback.onLoadFailed(error.getCode());
      }

   }

   /**
    * Stamps startLoadTime, logs state 0, then notifies the start callbacks in order: adCallback
    * first, then rewardAdCallback.
    */
   protected void onBaseAdLoadStart() {
      this.startLoadTime = System.currentTimeMillis();
      AdStatusLogger.logState(this, 0);
      AdAnalytics.logAdLoadStart(this.getAdObjectAdPlaceId());
      if(this.adCallback != null) {
         this.adCallback.onLoadStart();
      }

      if(this.rewardAdCallback != null) {
         this.rewardAdCallback.onLoadStart();
      }

   }

   /**
    * One timestamp fills the success, finish and cache times, so the expiry window starts at the
    * moment success is reported. Both load callbacks receive this object.
    */
   protected void onBaseAdLoadSuccess() {
      this.isLoadSuccess = true;
      long now = System.currentTimeMillis();
      this.loadSuccessTime = now;
      this.loadFinishTime = now;
      this.cacheTime = now;
      AdStatusLogger.logState(this, 1);
      AdAnalytics.logAdLoaded(this.getAdObjectAdPlaceId());
      if(this.adCallback != null) {
         this.adCallback.onLoaded(this);
      }

      if(this.rewardAdCallback != null) {
         this.rewardAdCallback.onLoaded(this);
      }

   }

   public void onBaseAdOnRewardVideoClosed() {
   }

   public void onBaseAdOnRewardVideoOpened() {
   }

   public void onBaseAdOnRewardVideoStarted() {
   }

   public void onBaseAdOnRewarded(RewardItem item) {
   }

   /**
    * Reports the show to AdsManager under the same key that setAdStyle reads for its show count,
    * then logs it and signals an impression to adClickCallback.
    */
   protected void onBaseAdShow() {
      AdsManager.recordAdPlaceShown(this.getAdObjectAdPlaceId());
      AdAnalytics.logAdShown(this.getAdObjectAdPlaceId());
      if(this.adClickCallback != null) {
         this.adClickCallback.onAdImpression();
      }

   }

   /**
    * Returns this so callback setters can be chained.
    */
   public AdObject setAdCallback(AdCallback adCallback) {
      this.adCallback = adCallback;
      return this;
   }

   public void setAdClickCallback(AdEventListener adClickCallback) {
      this.adClickCallback = adClickCallback;
   }

   /**
    * The item is stored first because setAdListener implementations read it.
    */
   public void setAdItem(T adItem) {
      this.adItem = adItem;
      this.setAdListener();
   }

   protected abstract void setAdListener();

   public void setAdOnRewardedCallback(AdOnRewardedCallback callback) {
   }

   public void setAdPlaceId(String adPlaceId) {
      this.adPlaceId = adPlaceId;
   }

   public void setAdSourcesBean(AdSourcesBean adSourcesBean) {
      this.adSourcesBean = adSourcesBean;
   }

   public void setAdStyle(int style) {
      // style 4 rotates through styles 1-3 by show count
      if(style == 4) {
         int showCount = AdsManager.getAdPlaceCount(this.getAdObjectAdPlaceId());
         // For example, showCount 7 gives index 1 and style 2, and a count of 0 gives style 1.
         int styleIndex = showCount % 3;
         style = new int[]{1, 2, 3}[styleIndex];
         StringBuilder builder = new StringBuilder();
         builder.append("adPlaceId = ");
         builder.append(this.adPlaceId);
         builder.append(" showCount = ");
         builder.append(showCount);
         builder.append(" index = ");
         builder.append(styleIndex);
         builder.append(" finalStyle = ");
         builder.append(style);
         AppLog.log(builder.toString());
         this.adStyle = style;
      } else {
         // Any other value, including 1 to 3 and 0, is stored unchanged.
         this.adStyle = style;
      }

   }

   public void setCacheTime(long cacheTime) {
      this.cacheTime = cacheTime;
   }

   public void setCreateTime(long createTime) {
      this.createTime = createTime;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public void setLoadFinishTime(long loadFinishTime) {
      this.loadFinishTime = loadFinishTime;
   }

   /**
    * Returns this, like setAdCallback, for chaining.
    */
   public AdObject setRewardAdCallback(RewardAdCallback rewardAdCallback) {
      this.rewardAdCallback = rewardAdCallback;
      return this;
   }

   public void setRewardAdItem(T rewardAdItem) {
      this.rewardAdItem = rewardAdItem;
      // In AdMobRewardedAd, setAdListener reads adItem, so this attaches listeners to adItem
      // rather than to rewardAdItem.
      this.setAdListener();
   }

   public void setStartLoadTime(long startLoadTime) {
      this.startLoadTime = startLoadTime;
   }

   public abstract boolean showAd();

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("AdObject{\n\tadPlaceId='");
      builder.append(this.adPlaceId);
      builder.append("'\n\tcacheSeconds=");
      builder.append(this.getCachedSeconds());
      builder.append("s\n");
      builder.append("\tadPlacementId = ");
      builder.append(this.adSourcesBean.getAdPlaceID());
      builder.append("\n");
      builder.append("\tcacheTime=");
      builder.append(TimeFormatter.format(this.cacheTime));
      builder.append("\n\tcreateTime=");
      builder.append(TimeFormatter.format(this.createTime));
      builder.append("\n}");
      return builder.toString();
   }
}
