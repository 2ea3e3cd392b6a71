/*
 * Loads ads for one ad place by walking its source list and routing each "admob" source, by
 * format, to a loader that builds the ad object, attaches a callback and starts it. Launcher and
 * connect places load sources in pairs (0 and 1, then 2 and 3, then 4 and 5), and a shared counter
 * makes a pair fail only when both of its loads fail. Where the sequential branch applies, a
 * failure instead moves on one source. Rewarded ads for the first reward place can load alongside
 * and report under that place's ID. A success or a final failure clears the place's in-progress
 * flag in AdsManager, notifies the callback, posts an EventBus event, dispatches to the injected
 * EventDispatcher and records analytics; call setCallback before startLoad.
 */
package app.ads8;

import android.text.TextUtils;
import android.util.Log;

import app.ads.config.EventDispatcher;
import app.ads.config.Settings2;

import com.free.ads.bean.AdMobRewardedAd;
import com.free.ads.bean.AdObject;
import com.free.ads.bean.AdmobBanNavAd;
import com.free.ads.bean.AdmobInterstitialAd;
import com.free.ads.bean.AdmobUnifiedAdvanceAd;
import com.free.ads.config.AdPlaceBean;
import com.free.ads.config.AdSourcesBean;
import com.free.ads.event.LoadAdsFailedEvent;
import com.free.ads.event.LoadAdsSuccessEvent;

import errors.AdError2;

import org.koin.java.KoinJavaComponent;

import util.Preferences;
import util.TaskRunner;

import app.tracking.AdAnalytics;

import kotlin.Lazy;

import facebook.FacebookSupport;

import timeutil.TimeFormatter;

import callback.AdCallback;
import callback.RewardAdCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 同步广告加载器
 */
public class SyncAdLoader {
    /**
     * Optional listener. Every notification checks it for null first.
     */
    private AdCallback callback;
    private final AdPlaceBean adPlaceBean;
    /**
     * Read once, at construction. It may be null: handleLoadFailure and loadRewardAds check for
     * that, but the reward handlers use it directly.
     */
    private final AdPlaceBean rewardPlaceBean = RewardAdManager.INSTANCE.getFirstAdPlace();
    /**
     * Index into adSources of the source being loaded. In pair mode it is left on the second
     * source of the pair.
     */
    private int loadPosition;
    /**
     * Raw list, so each read casts the element to AdSourcesBean.
     */
    private List adSources;

    private AdmobInterstitialAd interstitialAd;
    /**
     * Keeps every interstitial created, so destroyAds can destroy both of a pair even though
     * interstitialAd only points to the latest. Being copy-on-write, iteration in destroyAds works
     * on a snapshot while loads add to it.
     */
    private final List<AdmobInterstitialAd> interstitialAds = new CopyOnWriteArrayList<>();
    private AdmobUnifiedAdvanceAd unifiedAdvanceAd;
    private AdMobRewardedAd rewardedAd;
    private AdmobBanNavAd banNavAd;

    /**
     * Set only on a final failure and read only by toString.
     */
    private boolean isLoadingError;
    private long loadStartTime;
    /**
     * This is the number of parallel loads in a launcher or connect pair. A pair failure is reported
     * only after both loads have failed.
     */
    private int interstitialCounter = 2;

    //第几个组合 流程是 0 和 1 开始 然后 2 和 3  4和 5

    //组合出现的连接次数
    private int connectStep = 1;

    //激励相关--关于第几次加载激励广告
    private int rewardStage = 0;
    private int spareCounter = 0;

    /**
     * Takes the source list from the bean. Nothing loads until startLoad.
     */
    public SyncAdLoader(AdPlaceBean adPlaceBean) {
        Log.d("AdmobDebug", "SyncAdLoader created for " + adPlaceBean.getAdPlaceID());
        this.adPlaceBean = adPlaceBean;
        this.adSources = adPlaceBean.getAdSources();
    }

    private void notifyCallbackStart() {
        if (callback != null) {
            callback.onLoadStart();
        }
    }

    /**
     * Picks the next step after a failure. The first branch moves one source on for any place that
     * is not a launcher place, as long as no watch-to-connect reward place is set. Only if that
     * does not apply does the pair branch run. For example, a launcher place with 6 sources fails
     * pair 0-1 with loadPosition 1: 1+2<6 and connectStep 1<3, so position becomes 2, step 2 loads
     * 2 and 3. After pair 4-5, connectStep is 3 and the final failure follows.
     */
    private void handleLoadFailure(int code) {  //加载失败 转评来加载流程 位置 连接

        if (loadPosition + 1 < adSources.size() && !adPlaceBean.isLauncherAds() && (rewardPlaceBean == null || !rewardPlaceBean.isWatchToConnectAds())) {
            loadPosition++;
            loadCurrentSource();
            return;
        }

        if (loadPosition + 2 < adSources.size() && connectStep < 3 && (adPlaceBean.isLauncherAds() || adPlaceBean.isConnectAds())) {
            loadPosition++;
            connectStep++;
            loadStep(connectStep);
            return;
        }
        // From here on no source is left to try, so the whole place fails.
        isLoadingError = true;
        //加载失败后，各相应广告位设置状态
        if (adPlaceBean.isLauncherAds()) {
            AdsManager.getInstance().setLauncherAdsEnabled(false);
        } else if (adPlaceBean.isHomeAds()) {
            AdsManager.getInstance().setHomeAdsEnabled(false);
        } else if (adPlaceBean.isConnectAds()) {
            AdsManager.getInstance().setConnectAdsEnabled(false);
        } else if (adPlaceBean.isVpnMsgAds()) {
            AdsManager.getInstance().setVpnMsgAdsEnabled(false);
        } else if (adPlaceBean.isVpnCloseAds()) {
            AdsManager.getInstance().setVpnCloseAdsEnabled(false);
        }
        if (callback != null) {
            callback.onLoadFailed(code);
        }
        // Listeners hear of the failure through both the EventBus and the injected dispatcher,
        // keyed by the place ID.
        EventBus.getDefault().post(new LoadAdsFailedEvent(adPlaceBean.getAdPlaceID()));
        ((EventDispatcher) adServiceLazy.getValue()).dispatch(new Settings2.LoadEvent.Failure(adPlaceBean.getAdPlaceID(), new AdError2(code)));
        AdAnalytics.recordLoadFailed(adPlaceBean.getAdPlaceID(), code);
        // Releases the interstitial and unified ads made during this attempt.
        destroyAds();
    }

    /**
     * Clears the in-progress flag the same way a final failure does, then caches the ad in
     * AdsManager before the callback sees it. Every success reported by an interstitial, unified
     * or banner callback lands here.
     */
    private void handleLoadSuccess(AdObject adObject) {
        if (adPlaceBean.isLauncherAds()) {
            AdsManager.getInstance().setLauncherAdsEnabled(false);
        } else if (adPlaceBean.isHomeAds()) {
            AdsManager.getInstance().setHomeAdsEnabled(false);
        } else if (adPlaceBean.isConnectAds()) {
            AdsManager.getInstance().setConnectAdsEnabled(false);
        } else if (adPlaceBean.isVpnMsgAds()) {
            AdsManager.getInstance().setVpnMsgAdsEnabled(false);
        } else if (adPlaceBean.isVpnCloseAds()) {
            AdsManager.getInstance().setVpnCloseAdsEnabled(false);
        }
        AdsManager.getInstance().cacheAd(adObject);
        if (callback != null) {
            callback.onLoaded(adObject);
        }

        AdAnalytics.recordLoadSuccess(adPlaceBean.getAdPlaceID());
        EventBus.getDefault().post(new LoadAdsSuccessEvent(adPlaceBean.getAdPlaceID()));
        ((EventDispatcher) adServiceLazy.getValue()).dispatch(new Settings2.LoadEvent.Success(adPlaceBean.getAdPlaceID()));

    }

    /**
     * Koin lazy injection. The EventDispatcher is resolved on the first getValue inside a handler.
     */
    private final Lazy adServiceLazy = KoinJavaComponent.inject(EventDispatcher.class);
    /**
     * Relies on the reward callback setting rewardStage just before the call. Stage 0 goes to
     * cacheLoadedAd with the high preference, stage 1 goes to cacheReadyAd with the mid preference
     * and resets the stage to 0. Either way the common loaded flag is set.
     */
    private void handleRewardSuccess(AdObject adObject) { //激励加载成功
        if (rewardStage == 0) {
            RewardAdManager.INSTANCE.cacheLoadedAd(adObject);
            Preferences.getInstance().putBoolean("key_reward_ad_high_loaded", true);
        }
        if (rewardStage == 1) {
            RewardAdManager.INSTANCE.cacheReadyAd(adObject);
            Preferences.getInstance().putBoolean("key_reward_ad_mid_loaded", true);
            rewardStage = 0;
        }
        Preferences.getInstance().putBoolean("key_reward_ad_loaded", true);

        if (callback != null) {
            callback.onLoaded(adObject);
        }

        AdAnalytics.recordLoadSuccess(rewardPlaceBean.getAdPlaceID());
        EventBus.getDefault().post(new LoadAdsSuccessEvent(rewardPlaceBean.getAdPlaceID()));
        ((EventDispatcher) adServiceLazy.getValue()).dispatch(new Settings2.LoadEvent.Success(rewardPlaceBean.getAdPlaceID()));

    }

    /**
     * Reports under the reward place ID. It leaves loadPosition and the AdsManager flags alone, so
     * a reward failure never moves the ad place on to another source.
     */
    private void handleRewardFailure(int code) {  //失败
        if (callback != null) {
            callback.onLoadFailed(code);
        }

        if (rewardStage == 1) {
            rewardStage = 0;
        }
        EventBus.getDefault().post(new LoadAdsFailedEvent(rewardPlaceBean.getAdPlaceID()));
        ((EventDispatcher) adServiceLazy.getValue()).dispatch(new Settings2.LoadEvent.Failure(rewardPlaceBean.getAdPlaceID(), new AdError2(code)));
        AdAnalytics.recordLoadFailed(rewardPlaceBean.getAdPlaceID(), code);
        // A failed rewarded ad is destroyed by its own callback. destroyAds does not touch it.

    }

    /**
     * Each rejection is reported through handleRejection, so a reward source fails the reward load
     * and any other source can still advance to another source. The codes are -300 for VIP, -100
     * for a missing source or unavailable Facebook, and
     * -200 for a disabled source.
     */
    private boolean canLoadSource(AdSourcesBean source) { //是否可以加载
        if (AdsManager.getInstance().isVip()) {
            handleRejection(source, -300);
            return false;
        }
        if (source == null) {
            handleRejection(source, -100);
            return false;
        }
        if (source.getAdStatus() == 0) {
            handleRejection(source, -200);
            return false;
        }
        if (TextUtils.equals(source.getAdSourceName(), "fb") && !FacebookSupport.isAvailable()) {
            handleRejection(source, -100);
            return false;
        }
        return true;
    }

    /**
     * A source is treated as a reward source only once loadRewardAds has filled rewardSources and
     * the list contains it. A null source always takes the pair path.
     */
    private void handleRejection(AdSourcesBean source, int code) {
        if (source != null && rewardSources != null && rewardSources.contains(source)) {
            handleRewardFailure(code);
        } else {
            // Any other rejected source counts like a failed load, in a pair like a failed load of
            // that pair.
            handlePairFailure(code);
        }
    }

    /**
     * Places other than launcher and connect go straight to handleLoadFailure on each failure.
     */
    private void handlePairFailure(int code) {
        if (adPlaceBean.isLauncherAds() || adPlaceBean.isConnectAds()){
            // Both ads of a launcher or connect pair decrement the shared counter. For example,
            // the first failure takes it from 2 to 1 with no report, and the second
            // takes it to 0 and reports. The counter never goes below 0.
            if (interstitialCounter >=1) interstitialCounter--; //启动页时广告失败要两个都失败才算失败
            if (interstitialCounter == 0){
                handleLoadFailure(code);
            }
        }else {
            handleLoadFailure(code);
        }
    }

    /**
     * Tags the banner with loadPosition rather than the source's list index. Its load failures go
     * straight to handleLoadFailure, bypassing the pair counter.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    private void loadAdmobBanAd(AdSourcesBean source) {
        try {
            if (!canLoadSource(source)) return;

            banNavAd = new AdmobBanNavAd(adPlaceBean.getAdPlaceID(), source);
            banNavAd.setIndex(loadPosition);
            banNavAd.setAdStyle(adPlaceBean.getAdStyle());
            banNavAd.setAdCallback(new AdCallback() {
                @Override
                public void onLoadStart() {}

                @Override
                public void onLoaded(AdObject adObject) {
                    handleLoadSuccess(adObject);
                }

                @Override
                public void onLoadFailed(int code) {
                    handleLoadFailure(code);
                }
            });
            banNavAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
            handleLoadFailure(-100);
        }
    }

    /**
     * The index is the first position of an equal source in adSources. Load failures go through
     * the pair counter, while an exception thrown here goes straight to handleLoadFailure.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    private void loadAdmobIntAd(AdSourcesBean source) {
        try {
            if (!canLoadSource(source)) return;

            AdmobInterstitialAd newAd = new AdmobInterstitialAd(adPlaceBean.getAdPlaceID(), source);
            // The ad is added to the list before it becomes interstitialAd, so an earlier ad of
            // the pair stays reachable for destroyAds.
            interstitialAds.add(newAd);
            interstitialAd = newAd;
            interstitialAd.setIndex(adSources.indexOf(source));
            interstitialAd.setAdStyle(adPlaceBean.getAdStyle());
            interstitialAd.setAdCallback(new AdCallback() {
                @Override
                public void onLoadStart() {}

                @Override
                public void onLoaded(AdObject adObject) {
                    handleLoadSuccess(adObject);
                }

                @Override
                public void onLoadFailed(int code) {
                    handlePairFailure(code);
                }
            });
            interstitialAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
            handleLoadFailure(-100);
        }
    }

    /**
     * Uses the reward place's ID and style, not this loader's ad place.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    private void loadAdmobRewardAd(AdSourcesBean source) {
        try {
            if (!canLoadSource(source)) return;

            final AdMobRewardedAd ad = new AdMobRewardedAd(rewardPlaceBean.getAdPlaceID(), source);
            rewardedAd = ad;
            // The index is the reward stage, not loadPosition. It is the source's place in the reward list.
            final int stageIndex = rewardSources == null ? -1 : rewardSources.indexOf(source);
            // Example: a source at position 1 of rewardSources gets stage 1. A source not in that
            // list (index -1) falls back to the current rewardStage.
            final int stage = stageIndex >= 0 ? stageIndex : rewardStage;
            ad.setIndex(stage);
            ad.setAdStyle(rewardPlaceBean.getAdStyle());
            ad.setRewardAdCallback(new RewardAdCallback() {
                @Override
                public void onLoadStart() {}

                @Override
                public void onLoaded(AdObject adObject) {
                    Log.d("AdmobDebug", "RewardAd onAdLoaded SyncLoader success called");
                    // Each ad captured its own stage, so two reward loads running at once restore
                    // the right stage before calling the shared handler.
                    rewardStage = stage;
                    handleRewardSuccess(adObject);
                }

                @Override
                public void onLoadFailed(int code) { //激励
                    // Clears the loaded preference for this ad's stage only.
                    if (stage == 0) {
                        Preferences.getInstance().putBoolean("key_reward_ad_high_loaded", false);
                    }
                    if (stage == 1) {
                        Preferences.getInstance().putBoolean("key_reward_ad_mid_loaded", false);
                    }

                    rewardStage = stage;
                    handleRewardFailure(code);
                    // The ad is destroyed only after the failure has been reported.
                    ad.destroy();
                }
            });
            ad.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
            handleRewardFailure(-100);
        }
    }

    /**
     * Only "admob" sources are routed. Any other name or format is reported as a failure.
     */
    private void dispatchSource(AdSourcesBean source) {  //loadAdmob
        // Example: an "fb" source with format "int" matches no branch and is rejected with -100 by
        // the last check. The banner loads on the calling thread, while the other three formats
        // are handed to TaskRunner.execute.
        String adFormatType = source.getAdFormatType();
        String adSourceName = source.getAdSourceName();

        // A disabled source is rejected here before any task is queued.
        if (source.getAdStatus() == 0) {
            handleRejection(source, -200);
            return;
        }

        if (adSourceName.equals("admob") && adFormatType.equals("adv_nav")) {
            TaskRunner.execute(() -> dispatchAdvNav(source));
        }
            // adv_nav 是综合的

        if (adSourceName.equals("admob") && adFormatType.equals("int")) {
            TaskRunner.execute(() -> dispatchInterstitial(source));
        }

        if (adSourceName.equals("admob") && adFormatType.equals("reward")) {
            TaskRunner.execute(() -> dispatchReward(source));
        }
        if (adSourceName.equals("admob") && adFormatType.equals("adv_ban")) {
            loadAdmobBanAd(source);
        }
        if (!adSourceName.equals("admob") || !(adFormatType.equals("adv_nav") || adFormatType.equals("int")
                || adFormatType.equals("reward") || adFormatType.equals("adv_ban"))) {
            handleRejection(source, -100);
        }
    }

    private void dispatchAdvNav(AdSourcesBean source) { //综合
        loadAdmobUnifiedAd(source);
    }

    private void dispatchInterstitial(AdSourcesBean source) {//插页
        loadAdmobIntAd(source);
    }

    private void dispatchReward(AdSourcesBean source) { //激励
        loadAdmobRewardAd(source);
    }

    private void loadAdmobUnifiedAd(AdSourcesBean source) {
        try {
            if (!canLoadSource(source)) return;

            unifiedAdvanceAd = new AdmobUnifiedAdvanceAd(adPlaceBean.getAdPlaceID(), source);
            unifiedAdvanceAd.setIndex(adSources.indexOf(source));
            unifiedAdvanceAd.setAdStyle(adPlaceBean.getAdStyle());
            unifiedAdvanceAd.setAdCallback(new AdCallback() {
                @Override
                public void onLoadStart() {}

                @Override
                public void onLoaded(AdObject adObject) {
                    handleLoadSuccess(adObject);
                }

                @Override
                public void onLoadFailed(int code) {
                    handlePairFailure(code);
                }
            });
            unifiedAdvanceAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
            handleLoadFailure(-100);
        }
    }

    private List<AdSourcesBean> rewardSources;

    /**
     * Resets the counter to 2 for each new pair. A step outside 1 to 3 loads nothing.
     */
    private void loadStep(int step) {
        //首页不走
        interstitialCounter = 2;
        switch (step) {
            case 1:

                loadLauncherPair();
                return;
            case 2:
                loadMidPair();

                return;
            case 3:
                loadHighPair();
                return;
        }
    }

    private void loadLauncherPair() {
        // A launcher place with this preference set also starts the reward loads next to its first
        // pair.
        if (adPlaceBean.isLauncherAds() && Preferences.getInstance().getBoolean("key_should_load_reward_connect_ad")) {
            loadRewardAds();
        }

        // Loads sources 0 and 1 only when loadPosition is 0 or 1, and leaves it at 1.
        if (loadPosition >= 0 && loadPosition <= 1) { //0 1 开始
            loadPosition = 0;
            loadCurrentSource();
            loadPosition = 1;
            loadCurrentSource();
        }
    }

    private void loadHighPair() {
        // Loads the source at loadPosition and the one after, leaving loadPosition on the second.
        // For example, handleLoadFailure arrives with position 4, so 4 and 5 load and it ends at
        // 5.
        if (loadPosition >= 4 && loadPosition <= 5) {
            loadSourceAt(loadPosition);
            loadPosition++;
            loadSourceAt(loadPosition);
        }
    }

    private void loadMidPair() {
        // Example: position 2 loads sources 2 and 3 and ends at 3.
        if (loadPosition >= 2 && loadPosition <= 3) {
            loadSourceAt(loadPosition);
            loadPosition++;
            loadSourceAt(loadPosition);
        }
    }

    private void loadSourceAt(int position) {
        // The position must lie within adSources, since get is called without a bounds check.
        AdSourcesBean source = (AdSourcesBean) adSources.get(position);
        dispatchSource(source);
    }

    private void loadCurrentSource() {
        AdSourcesBean source = (AdSourcesBean) adSources.get(loadPosition);
        dispatchSource(source);
    }

    /**
     * Destroys every interstitial this loader created and the most recent unified ad.
     */
    public void destroyAds() {
        for (AdmobInterstitialAd ad : interstitialAds) {
            ad.destroy();
        }
        if (unifiedAdvanceAd != null) {
            unifiedAdvanceAd.destroy();
        }
    }

    /**
     * Returns this for chaining. It must be called before startLoad for onLoadStart to reach the
     * listener.
     */
    public SyncAdLoader setCallback(AdCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Returns null when there are no sources, or when the place's in-progress flag is already set.
     * For example, a second call for a home place while the first is still loading returns null.
     * Otherwise it sets the flag, records the start time and begins loading.
     */
    public SyncAdLoader startLoad() {
        if (adSources == null || adSources.isEmpty()) return null;

        if (adPlaceBean.isLauncherAds()) {
            if (AdsManager.getInstance().isLauncherAdsEnabled()) {
                return null;
            }
            AdsManager.getInstance().setLauncherAdsEnabled(true);
        } else if (adPlaceBean.isHomeAds()) {
            if (AdsManager.getInstance().isHomeAdsEnabled()) {
                return null;
            }
            AdsManager.getInstance().setHomeAdsEnabled(true);
        } else if (adPlaceBean.isConnectAds()) {
            if (AdsManager.getInstance().isConnectAdsEnabled()) {
                return null;
            }
            AdsManager.getInstance().setConnectAdsEnabled(true);
        } else if (adPlaceBean.isVpnMsgAds()) {
            if (AdsManager.getInstance().isVpnMsgAdsEnabled()) {
                return null;
            }
            AdsManager.getInstance().setVpnMsgAdsEnabled(true);
        } else if (adPlaceBean.isVpnCloseAds()) {
            if (AdsManager.getInstance().isVpnCloseAdsEnabled()) {
                return null;
            }
            AdsManager.getInstance().setVpnCloseAdsEnabled(true);
        }

        loadStartTime = System.currentTimeMillis();
        notifyCallbackStart();

        AdAnalytics.recordLoadStart(adPlaceBean.getAdPlaceID());

        // On a fresh loader loadPosition is 0, so this is the first source.
        AdSourcesBean currentSource = (AdSourcesBean) adSources.get(loadPosition);
        // Launcher and connect places start with pair step connectStep (1 at first). Every other
        // place loads the single current source.
        if (adPlaceBean.isLauncherAds() || adPlaceBean.isConnectAds()) {
            loadStep(connectStep);
        } else {
            dispatchSource(currentSource);
        }

        return this;
    }

    @Override
    public String toString() {
        // Formats the start time with TimeFormatter for logging.
        return "SyncAdLoader{" +
                "adPlaceBean=" + adPlaceBean +
                ", loadPosition=" + loadPosition +
                ", adSources=" + adSources +
                ", isLoadingError=" + isLoadingError +
                ", loadStartTime=" + TimeFormatter.format(loadStartTime) +
                '}';
    }

    /**
     * Drops unavailable reward ads first, then loads only if the reward place exists, is
     * watch-to-connect and RewardAdManager allows it. The reward list needs at least two sources,
     * since index 1 is read.
     */
    public void loadRewardAds() {
        Log.i("AdmobDebug", "loading reward ads from Syncloader");
        RewardAdManager.INSTANCE.removeUnavailableAds();
        if (rewardPlaceBean != null && rewardPlaceBean.isWatchToConnectAds() && RewardAdManager.INSTANCE.canLoadAds()) {
            // Stored before dispatching, so handleRejection can route reward sources and
            // loadAdmobRewardAd can look up each stage.
            rewardSources = rewardPlaceBean.getAdSources();
            AdSourcesBean source1 = rewardSources.get(0);
            dispatchSource(source1);

            // Each load takes its stage from its source's place in the list: 0 high, 1 mid.
            AdSourcesBean source2 = rewardSources.get(1);
            dispatchSource(source2);
        }
    }
}
