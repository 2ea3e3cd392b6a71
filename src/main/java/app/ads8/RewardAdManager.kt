/*
 * Keeps an in-memory queue of rewarded ads and decides whether rewarded ads may be loaded or
 * shown. Ads are held in two lists, loaded and ready. Ad-place settings come from a JSON string
 * that fetchRemoteConfig copies from Firebase Remote Config into Preferences. getAdsConfig parses
 * that string lazily and keeps the result, so a newer stored value is not re-read once a parse has
 * succeeded. Loaders queue ads through cacheLoadedAd and cacheReadyAd, and showRewardedAd takes
 * the first queued ad and removes it once shown.
 */
package app.ads8

import android.text.TextUtils
import android.util.Log
import app.tracking.AdAnalytics
import com.google.firebase.Firebase
import com.free.ads.bean.AdMobRewardedAd
import com.free.ads.bean.AdObject
import com.free.ads.bean.OnRewardEarned
import com.free.ads.config.AdPlaceBean
import com.free.ads.config.AdsConfigBean
import app.config.RemoteConfigUtils
import json.JsonUtils
import logging.AppLog
import reporting.StatusReporter
import util.ConnectHelper
import util.Preferences

object RewardAdManager {

    /**
     * Stays null until getAdsConfig parses a non-empty stored JSON; after that it is reused as is.
     */
    private var adsConfig: AdsConfigBean? = null
    private val cachedAds = mutableListOf<AdObject<*>>()
    /**
     * getNextAd serves ads from this list before any in readyAds.
     */
    private val loadedAds = mutableListOf<AdObject<*>>()
    private val readyAds = mutableListOf<AdObject<*>>()

    /**
     * Reads the adsConfig field directly, so it returns false until getAdsConfig has parsed a
     * config. It also returns false for VIP users, unknown places and places whose adStatus is 0.
     */
    private fun isAdPlaceAvailable(adPlace: String?): Boolean {
        if (isVip()) return false
        val placeBean = adsConfig?.ads?.firstOrNull { it.adPlaceID == adPlace }
        return placeBean != null && placeBean.adStatus != 0
    }

    private fun removeLoadedAd(adObject: AdObject<*>?) {
        // Only the first equal entry is removed; an absent or null argument leaves the list
        // unchanged.
        val index = loadedAds.indexOf(adObject)
        if (index == -1) return
        loadedAds.removeAt(index)
    }

    private fun removeReadyAd(adObject: AdObject<*>?) {
        val index = readyAds.indexOf(adObject)
        if (index == -1) return
        readyAds.removeAt(index)
    }

    fun cacheLoadedAd(adMobAd: AdObject<*>) {
        // Stamped with wall-clock milliseconds at queue time.
        adMobAd.cacheTime = System.currentTimeMillis()
        loadedAds.add(adMobAd)
    }

    fun cacheReadyAd(adMobAd: AdObject<*>) {
        adMobAd.cacheTime = System.currentTimeMillis()
        readyAds.add(adMobAd)
    }

    fun canLoadAds(): Boolean {
        Log.i("AdmobDebug", "can load ads")
        // Loading is allowed only when both queues are empty, so a new load starts only after
        // every queued ad is gone.
        return loadedAds.isEmpty() && readyAds.isEmpty()
    }

    fun canShowAds(): Boolean {
        Log.i("AdmobDebug", "can show ads")
        // Needs at least one queued ad in either list and the stored key_can_show_rewarded_ad flag
        // set.
        return (!(loadedAds.isEmpty() && readyAds.isEmpty())) && Preferences.getInstance().getBoolean("key_can_show_rewarded_ad")
    }

    /**
     * Returns the head without removing it; the caller removes it after a successful show.
     */
    fun getNextAd(): AdObject<*>? {
        when {
            loadedAds.isNotEmpty() -> return loadedAds[0]
            readyAds.isNotEmpty() -> return readyAds[0]
        }
        return null
    }

    fun getAdsConfig(): AdsConfigBean? {
        try {
            if (adsConfig == null) {
                val json = Preferences.getInstance().getString("key_watch_to_connect_ads_config6")
                if (!TextUtils.isEmpty(json)) {
                    // A parse failure is logged and leaves adsConfig null, so the next call tries
                    // again.
                    adsConfig = JsonUtils.fromJson(json, AdsConfigBean::class.java)
                }
            }
        } catch (e: Exception) {
            AppLog.error(e)
        }
        return adsConfig
    }

    fun fetchRemoteConfig() {
        // Starts four separate fetchAndActivate calls, counting the two from fetchRewardFlag and
        // the one from fetchNextAdTimer, each writing its own Preferences key on success. Results
        // arrive asynchronously, so Preferences may be unchanged when this returns.
        StatusReporter.report(ConnectHelper.getStatus())

        val remoteConfig = RemoteConfigUtils.remoteConfig(Firebase)
        remoteConfig.fetchAndActivate().addOnSuccessListener {
            val value = remoteConfig.getString("reward_watch_to_connect")
            // An empty remote value keeps the previously stored config.
            if (value.isNotEmpty()) {
                Preferences.getInstance().putString("key_watch_to_connect_ads_config6", value)
            }
        }

        fetchRewardFlag("watch_to_connect_ads", "key_should_load_reward_connect_ad")
        fetchRewardFlag("watch_to_disconnect_ads", "key_should_load_reward_disconnect_ad")
        fetchNextAdTimer()
    }

    fun fetchRewardFlag(remoteKey: String, prefKey: String) {
        val remoteConfig = RemoteConfigUtils.remoteConfig(Firebase)
        remoteConfig.fetchAndActivate().addOnSuccessListener {
            val value = remoteConfig.getBoolean(remoteKey)
            // Firebase returns false for a key with no value, so an unset key still overwrites the
            // stored flag with false.
            Preferences.getInstance().putBoolean(prefKey, value)
        }
    }

    fun fetchNextAdTimer() {
        val remote = RemoteConfigUtils.remoteConfig(Firebase)
        remote.fetchAndActivate().addOnSuccessListener {
            val value = remote.getLong("show_next_reward_ad_timer")
            Preferences.getInstance().putLong("key_show_next_reward_ad_timer_config", value)
        }
    }

    fun loadConnectRewardAd() {
        // The ad is loaded for the first configured place, not for a place passed in.
        if (Preferences.getInstance().getBoolean("key_should_load_reward_connect_ad")) {
            val place = getFirstAdPlace() ?: return
            val loader = SyncAdLoader(place)
            loader.loadRewardAds()
        }
    }

    fun removeAd(adObject: AdObject<*>?) {
        removeLoadedAd(adObject)
        removeReadyAd(adObject)
    }

    fun removeUnavailableAds() {
        // Drops every queued ad whose isAdAvailable is false from both lists.
        loadedAds.removeAll { !it.isAdAvailable }
        readyAds.removeAll { !it.isAdAvailable }
    }

    /**
     * Returns true only when the place is active and the queued ad's showAd returns true. If
     * showAd returns false, the ad stays queued.
     */
    fun showRewardedAd(adPlaceId: String, onRewardEarned: OnRewardEarned): Boolean {
        if (!isAdPlaceAvailable(adPlaceId)) {
            return false
        }
        // The request is logged before checking the queue, so requests can outnumber shown plus
        // failed events.
        AdAnalytics.logRequest(adPlaceId)
        val rewardedAd = getNextAd() as AdMobRewardedAd?
        if (rewardedAd != null) {
            val isAdAvailable: Boolean = (rewardedAd.showAd(onRewardEarned))
            if (isAdAvailable) {
                removeAd(rewardedAd)
                AppLog.log("adPlaceId = $adPlaceId show")
                AdAnalytics.logShown(adPlaceId)
                return true
            } else {
                AppLog.log("adPlaceId = $adPlaceId cache invalid")
                AdAnalytics.logFailed(adPlaceId)
            }
        }
        return false
    }

    /**
     * Returns null when there is no config or its ads list is null or empty.
     */
    fun getFirstAdPlace(): AdPlaceBean? {
        val cfg = getAdsConfig()
        if (cfg != null) {
            return cfg.ads?.firstOrNull()
        }
        return null
    }

    private fun isVip(): Boolean {
        return Preferences.getInstance().getBoolean("is_vip")
    }
}
