/*
 * Keeps one shared manager that reads ad placement and content-ad configuration from Preferences,
 * holds loaded AdObject entries in an in-memory list, and decides whether a placement may preload
 * or show. Placement ids resolve to AdPlaceBean through an injected ThunkSource. isAdPlaceEnabled
 * checks the VIP flag and the placement's adStatus, and the per-category flags feed
 * isAdTypeEnabled. preloadAd and loadCachedAds pass placements to SyncAdLoader, while showAd and
 * getCachedAd pick a cached ad according to the placement's priorMode. init sets the mode, colour
 * and debug flag, and on first run writes a local config into Preferences.
 */
package app.ads8;

import android.location.Location;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.free.ads.bean.AdObject;
import com.free.ads.bean.ContentAdsBean;
import com.free.ads.bean.ContentAdsConfig;
import com.free.ads.config.AdPlaceBean;
import com.free.ads.config.AdsConfigBean;
import com.free.ads.service.AdIntentService;
import com.free.base.bean.IPApiBean;
import com.free.base.bean.IPBean;

import app.ads.config.ThunkSource;
import app.tracking.AdAnalytics;
import v2.AdEventListener;
import kotlinx.serialization.json.Json;
import common.AdLoadCheck;
import app.util.AppContextHolder;
import util.Preferences;
import json.JsonUtils;
import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;
import logging.AppLog;
import pkg.PackageInfoUtils;
import app.base3.AppSettings;
import timeutil.TimeFormatter;
import utils.CountryUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AdsManager {

    /**
     * Comma-separated entries that getDeviceIds splits into a list.
     */
    public static String deviceIds = "A28CE1E093F4EE1E1C9ED0C65345EA01,71BBBB569C7F5AA83BD4BBE7ED11FC9B,5FC61C5A0E23A745C21A04F98D88BA4F,2041DCB152D62F1093A1F00149971934,339531B846E9DC4B44B54823EF38AB03,B262585A4BAB0AC642AE08B8CC8E32E0,04BB409E552B0D633113574A917AD7B8";

    /**
     * Filled lazily by getInstance.
     */
    private static AdsManager instance;
    /**
     * Parsed placement config. It stays null until getAdsConfig or loadSavedConfig fills it, and
     * reloadAdsConfig clears it.
     */
    private AdsConfigBean adsConfig;
    /**
     * Per-category switches read by isAdTypeEnabled. They start false, and only their setters
     * change them.
     */
    private boolean launcherAdsEnabled, homeAdsEnabled, connectAdsEnabled, vpnMsgAdsEnabled, vpnCloseAdsEnabled;
    private ContentAdsConfig contentAdsConfig;
    /**
     * Written only by setShowingContentAd in this class.
     */
    private boolean showingContentAd;
    /**
     * Koin-injected Json instance that encodes and decodes the content-ads config text.
     */
    private final Lazy cryptoLazy = KoinJavaComponent.inject(Json.class);
    /**
     * Koin-injected ThunkSource that getAdPlaceBean calls to map a placement id to its
     * AdPlaceBean.
     */
    private final Lazy adPlaceFactoryLazy = KoinJavaComponent.inject(ThunkSource.class, null, null);

    /**
     * Comma-separated entries compared with the device country code in loadSavedConfig and
     * startAdIntentService.
     */
    public String signatureIds = "8C5931A1DD9BF54A161A4EE38D45BC36";
    /**
     * Stays 0 until init supplies a value.
     */
    private int adsMode = 0;
    private boolean debugMode, adsReady;
    /**
     * Starts from a colour resource and is replaced by the value passed to init.
     */
    private int themeColor = ContextCompat.getColor(AppContextHolder.get(), AdColorIds.themeColorId);
    /**
     * Cache of loaded AdObject entries. cacheAd appends to it, the remove methods prune it, and
     * the lookup methods scan it in insertion order.
     */
    private List cachedAds = new ArrayList();

    /**
     * Private, so instances come only from getInstance.
     */
    private AdsManager() {

    }

    public void setShowingContentAd(boolean flag) {
        AppLog.log("showingContentAd = " + flag);
        showingContentAd = flag;
    }

    /**
     * Parses key_ads_config6 the first time it is needed and keeps the result. If the text is
     * empty or parsing throws, the error is logged, null is returned, and the next call tries
     * again.
     */
    public AdsConfigBean getAdsConfig() {
        try {
            if (adsConfig == null) {
                String configJson = Preferences.getInstance().getString("key_ads_config6");
                if (!TextUtils.isEmpty(configJson)) {
                    adsConfig = (AdsConfigBean) JsonUtils.fromJson(configJson, AdsConfigBean.class);
                }
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
        return adsConfig;
    }

    /**
     * Drops the parsed config, so the next getAdsConfig call reads key_ads_config6 again.
     */
    public void reloadAdsConfig() {
        adsConfig = null;
        getAdsConfig();
    }

    /**
     * Same lazy pattern, but the stored text is decoded through Json. A null result is
     * retried on every call.
     */
    public ContentAdsConfig getContentAdsConfig() {
        if (contentAdsConfig == null) {
            try {
                String configJson = Preferences.getInstance().getString("key_content_ads_config_6");
                if (!TextUtils.isEmpty(configJson)) {
                    contentAdsConfig = ContentAdsConfig.Companion.decode(
                            (Json) cryptoLazy.getValue(),
                            configJson
                    );
                }
            } catch (Exception e) {
                AppLog.error(e);
            }
        }
        return contentAdsConfig;
    }

    /**
     * Returns the first entry of the content-ads list. It returns null when there is no config,
     * the list is null or empty, or reading throws.
     */
    public ContentAdsBean getContentAd() {
        ContentAdsBean contentAdsBean = null;
        try {
            ContentAdsConfig contentAdsConfig = getContentAdsConfig();
            if (contentAdsConfig != null) {
                List<ContentAdsBean> list = contentAdsConfig.getAdsList();
                return (list != null && !list.isEmpty()) ? (ContentAdsBean) list.get(0) : null;
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
        return contentAdsBean;
    }

    /**
     * Writes a non-null config as Json text under key_content_ads_config_6. A null argument is not
     * written but still clears the in-memory copy, so the next getContentAdsConfig decodes the
     * stored text again.
     */
    public void setContentAdsConfig(ContentAdsConfig contentAdsConfig) {
        if (contentAdsConfig != null) {
            Preferences.getInstance().putString(
                    "key_content_ads_config_6",
                    ContentAdsConfig.Companion.encodeToString(
                            (Json) cryptoLazy.getValue(),
                            contentAdsConfig
                    )
            );
        }
        this.contentAdsConfig = contentAdsConfig;
    }

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * passed the first test from each constructing a manager.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }
        return instance;
    }

    public int getAdsMode() {
        return adsMode;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setAdsReady(boolean flag) {
        adsReady = flag;
    }

    /**
     * Throws when signature is null or empty. Otherwise it stores the arguments and, only while
     * key_first_init_6 is still true (its default), writes the local config and clears the flag,
     * so later calls skip that step.
     */
    public void init(boolean isDebug, String signature, int adMode, int themeColor) {
        if (TextUtils.isEmpty(signature)) {
            throw new RuntimeException("You should pass all need arguments.");
        } else {
            debugMode = isDebug;
            adsMode = adMode;
            this.themeColor = themeColor;
            if (Preferences.getInstance().getBoolean("key_first_init_6", true)) {
                AppLog.info("load from internal ads config...");
                AppLog.log("first run, init ads config");
                applyLocalConfig(signature);
                Preferences.getInstance().putBoolean("key_first_init_6", false);
            }
        }
    }

    /**
     * Stamps the current time on the ad before appending it. A null ad is ignored, and an ad
     * already in the list is added again.
     */
    public void cacheAd(AdObject ad) {
        if (ad != null) {
            ad.setCacheTime(System.currentTimeMillis());
            cachedAds.add(ad);
            logCachedAds();
        }
    }

    /**
     * Removes the first equal entry and then calls loadCachedAds so cache-mode placements can
     * refill. An ad that is not in the list changes nothing.
     */
    public void removeAd(AdObject ad) {
        int index = cachedAds.indexOf(ad);
        if (index != -1) {
            cachedAds.remove(index);
            logCachedAds();
            loadCachedAds();
        }
    }

    private void logCachedAds() {
        StringBuilder s = new StringBuilder();
        Iterator iterator = cachedAds.iterator();
        while (iterator.hasNext()) {
            AdObject ad = (AdObject) iterator.next();
            s.append("\n");
            s.append(ad.toString());
            s.append("\n");
        }
        AppLog.log("cacheAdsList = %s", s);
    }

    /**
     * Drops null entries and any ad whose isAdAvailable is false. It uses the iterator's remove so
     * the loop does not hit a concurrent-modification error.
     */
    public void removeUnavailableAds() {
        Iterator iter = cachedAds.iterator();
        while (iter.hasNext()) {
            AdObject ad = (AdObject) iter.next();
            if (ad == null || !ad.isAdAvailable()) {
                iter.remove();
            }
        }
    }

    /**
     * Drops every ad whose isLoadFailed flag is set. loadCachedAds calls it before refilling.
     */
    private void removeFailedAds() {
        Iterator iter = cachedAds.iterator();
        while (iter.hasNext()) {
            AdObject ad = (AdObject) iter.next();
            if (ad.isLoadFailed) {
                iter.remove();
            }
        }
    }

    /**
     * Prunes unavailable ads first. It then returns false without loading if the placement is
     * disabled, already has a cached ad, or isAdTypeEnabled is true for it. Otherwise it starts
     * SyncAdLoader on a new thread and returns true at once, before the load finishes.
     */
    public boolean preloadAd(String adPlaceId) {
        removeUnavailableAds();
        if (!isAdPlaceEnabled(adPlaceId)) {
            return false;
        }
        AdPlaceBean adPlaceBean = getAdPlaceBean(adPlaceId);
        if (getInstance().getCachedAd(adPlaceId) != null) {
            return false;
        }
        if (isAdTypeEnabled(adPlaceBean)) {
            return false;
        }
        try {
            new Thread() {
                public void run() {
                    try {
                        // Exceptions from the loader are printed inside the thread and never reach
                        // preloadAd's caller.
                        new SyncAdLoader(adPlaceBean).startLoad();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            return true;
        } catch (Exception e) {
            AppLog.error(e);
            return false;
        }
    }

    public void preloadConnectBanner() {
        getInstance().preloadAd("connect_report_banner_native");
    }

    public void preloadHomeBanner() {
        getInstance().preloadAd("home_banner_native");
    }

    public void preloadLaunchFull() {
        getInstance().preloadAd("app_launch_full");
    }

    public void preloadVpnConnection() {
        getInstance().preloadAd("vpn_connection_status_full");
    }

    public void preloadVpnDisconnectConfirm() {
        getInstance().preloadAd("vpn_disconnect_confirmation_banner_native");
    }

    public void preloadVpnDisconnection() {
        getInstance().preloadAd("vpn_disconnection_status_full");
    }

    /**
     * Maps a scene id to the placements to warm up. For example, app_launch_full preloads the
     * launch, VPN-connection and home placements. Unknown ids do nothing, and a null scene throws
     * NullPointerException from the string switch.
     */
    public void preloadForScene(String scene) {
        switch (scene) {
        case "connect_report_banner_native":
            preloadConnectBanner();
            break;
        case "vpn_disconnect_confirmation_banner_native":
            preloadVpnDisconnectConfirm();
            break;
        case "home_banner_native":
            preloadHomeBanner();
            break;
        case "app_launch_full":
            preloadLaunchFull();
            preloadVpnConnection();
            preloadHomeBanner();
            break;
        case "vpn_disconnection_status_full":
            preloadVpnDisconnection();
            preloadConnectBanner();
            preloadHomeBanner();
            preloadVpnConnection();
            break;
        case "vpn_connection_status_full":
            preloadConnectBanner();
            preloadHomeBanner();
            preloadVpnDisconnectConfirm();
            preloadVpnDisconnection();
            preloadVpnConnection();
            break;
        }
    }

    /**
     * Returns true as soon as one non-null, available cached ad carries this placement's id.
     */
    private boolean hasAvailableAd(AdPlaceBean adPlaceBean) {
        Iterator ads = cachedAds.iterator();
        while (ads.hasNext()) {
            AdObject ad = (AdObject) ads.next();
            if (ad != null && ad.isAdAvailable() && ad.getAdPlaceId().equals(adPlaceBean.getAdPlaceID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if init turned debug mode on or the key_enable_ads_debug_mode preference is set.
     */
    public boolean isDebugMode() {
        boolean isDebugToastEnabled = Preferences.getInstance().getBoolean("key_enable_ads_debug_mode");
        return debugMode || isDebugToastEnabled;
    }

    public boolean isShowDebugLog() {
        return Preferences.getInstance().getBoolean("key_show_debug_log_6");
    }

    public void setShowDebugLog(boolean isShow) {
        Preferences.getInstance().putBoolean("key_show_debug_log_6", isShow);
    }

    public boolean isShowDebugToast() {
        return Preferences.getInstance().getBoolean("key_show_debug_toast_6");
    }

    public void setShowDebugToast(boolean isShow) {
        Preferences.getInstance().putBoolean("key_show_debug_toast_6", isShow);
    }

    /**
     * Returns early when AdLoadCheck refuses or there is no config or placement list. Failed ads
     * are dropped before the config check. Each placement with a non-zero cache mode that
     * isAdPlaceEnabled accepts is then passed to loadAdForPlace.
     */
    public void loadCachedAds() {
        if (!AdLoadCheck.canLoad()) {
            return;
        }
        removeFailedAds();
        if (getAdsConfig() == null) {
            return;
        }
        List<AdPlaceBean> adsList = getAdsConfig().getAds();
        if (adsList == null || adsList.isEmpty()) {
            return;
        }
        Iterator adPlaceBeansIter = adsList.iterator();
        while (adPlaceBeansIter.hasNext()) {
            AdPlaceBean adPlaceBean = (AdPlaceBean) adPlaceBeansIter.next();
            if (adPlaceBean.getCacheMode() == 0 || !isAdPlaceEnabled(adPlaceBean.getAdPlaceID())) {
                continue;
            }
            loadAdForPlace(adPlaceBean);
        }
    }

    /**
     * Skips placements that already have an available ad (logging the cache) or for which
     * isAdTypeEnabled is true. Otherwise it calls startLoad on the caller's thread, not on a new
     * thread as preloadAd does.
     */
    private void loadAdForPlace(final AdPlaceBean adPlaceBean) {
        if (hasAvailableAd(adPlaceBean)) {
            logCachedAds();
            return;
        }
        if (getInstance().isAdTypeEnabled(adPlaceBean)) {
            return;
        }

        new SyncAdLoader(adPlaceBean).startLoad();
    }


    /**
     * Re-reads key_ads_config6 into adsConfig only when an entry of signatureIds equals the device
     * country code. Unlike getAdsConfig, it overwrites a config that is already loaded, though
     * empty stored text leaves it unchanged.
     */
    public void loadSavedConfig() {
        boolean flag = false;
        String countryCode = CountryUtils.getCode(AppContextHolder.get());

        String[] signatures = signatureIds.split(",");
        int i = 0;
        while (true) {
            if (i < signatures.length) {
                if (signatures[i].equals(countryCode)) {
                    flag = true;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (flag) {
            try {
                String configJson = Preferences.getInstance().getString("key_ads_config6");
                if (!TextUtils.isEmpty(configJson)) {
                    adsConfig = (AdsConfigBean) JsonUtils.fromJson(configJson, AdsConfigBean.class);
                }
            } catch (Exception e) {
                AppLog.error(e);
            }
        }
    }


    public void setConnectAdsEnabled(boolean flag) {
        connectAdsEnabled = flag;
    }

    public void setHomeAdsEnabled(boolean flag) {
        homeAdsEnabled = flag;
    }

    public void setLauncherAdsEnabled(boolean flag) {
        launcherAdsEnabled = flag;
    }

    public void setVpnCloseAdsEnabled(boolean flag) {
        vpnCloseAdsEnabled = flag;
    }

    public void setVpnMsgAdsEnabled(boolean flag) {
        vpnMsgAdsEnabled = flag;
    }

    /**
     * An id that resolves to a null bean gives false.
     */
    public boolean isAdTypeEnabledById(String adPlaceId) {
        return isAdTypeEnabled(getAdPlaceBean(adPlaceId));
    }

    /**
     * Tests the categories in a fixed order: launcher, home, connect, VPN message, VPN close. It
     * returns the switch of the first category the bean belongs to, and a null bean or one in no
     * category gives false.
     */
    public boolean isAdTypeEnabled(AdPlaceBean adPlaceBean) {
        if (adPlaceBean != null) {
            if (adPlaceBean.isLauncherAds()) {
                return isLauncherAdsEnabled();
            }
            if (adPlaceBean.isHomeAds()) {
                return isHomeAdsEnabled();
            }
            if (adPlaceBean.isConnectAds()) {
                return isConnectAdsEnabled();
            }
            if (adPlaceBean.isVpnMsgAds()) {
                return isVpnMsgAdsEnabled();
            }
            if (adPlaceBean.isVpnCloseAds()) {
                return isVpnCloseAdsEnabled();
            }
        }
        return false;
    }

    public boolean isLauncherAdsEnabled() {
        return launcherAdsEnabled;
    }

    public boolean isHomeAdsEnabled() {
        return homeAdsEnabled;
    }

    public boolean isConnectAdsEnabled() {
        return connectAdsEnabled;
    }

    public boolean isVpnMsgAdsEnabled() {
        return vpnMsgAdsEnabled;
    }

    public boolean isVpnCloseAdsEnabled() {
        return vpnCloseAdsEnabled;
    }

    public boolean isVip() {
        return Preferences.getInstance().getBoolean("is_vip");
    }

    /**
     * VIP users get false for every placement. Otherwise a placement is enabled when its id
     * resolves and its adStatus is non-zero.
     */
    public boolean isAdPlaceEnabled(String adPlaceID) {
        if (isVip()) {
            return false;
        }
        AdPlaceBean adPlaceBean = getAdPlaceBean(adPlaceID);
        return adPlaceBean != null && adPlaceBean.getAdStatus() != 0;
    }

    public AdPlaceBean getEnabledPlaceBean(String adPlaceID) {
        if (!isAdPlaceEnabled(adPlaceID)) {
            return null;
        }
        return getAdPlaceBean(adPlaceID);
    }

    /**
     * The injected source may return null, which callers treat as a disabled or uncached
     * placement.
     */
    public AdPlaceBean getAdPlaceBean(String adPlaceID) {
        return (AdPlaceBean) ((ThunkSource) adPlaceFactoryLazy.getValue()).invoke(adPlaceID);
    }

    /**
     * Increments a per-placement counter stored under ad_place_ plus the id, starting from 0. For
     * example, two calls for home_banner_native leave 2 under ad_place_home_banner_native.
     */
    public static void recordAdPlaceShown(String adPlaceId) {
        int count = Preferences.getInstance().getInt("ad_place_" + adPlaceId, 0);
        count++;
        Preferences.getInstance().putInt("ad_place_" + adPlaceId, count);
    }

    public static int getAdPlaceCount(String adPlaceId) {
        return Preferences.getInstance().getInt("ad_place_" + adPlaceId, 0);
    }


    /**
     * Returns false for a disabled placement. Otherwise it reports the request to AdAnalytics and
     * shows the ad that getCachedAd chooses. The click callback is attached only after the
     * AdObject's showAd succeeds, and each outcome (shown, cache invalid, no cache) sends its own
     * analytics event.
     */
    public boolean showAd(String adplaceId, AdEventListener adClickCallback) {
        if (!isAdPlaceEnabled(adplaceId)) {
            return false;
        }
        AdPlaceBean adPlaceBean = getInstance().getAdPlaceBean(adplaceId);
        if (adPlaceBean == null) {
            return false;
        } else if (adPlaceBean.getAdStatus() == 0) {
            return false;
        }

        AdAnalytics.onShowRequested(adplaceId);
        AdObject ad = getInstance().getCachedAd(adplaceId);
        if (ad != null) {
            if (!ad.showAd()) {
                AppLog.log("adPlaceId = " + adplaceId + " cache invalid");
                AdAnalytics.onCacheInvalid(adplaceId);
                return false;
            }
            ad.setAdClickCallback(adClickCallback);
            AppLog.log("adPlaceId = " + adplaceId + " show");
            AdAnalytics.onShown(adplaceId);
            return true;
        } else {
            // The event text joins the id and the isAdTypeEnabledById result, for example
            // home_banner_native_false.
            AdAnalytics.onNoCache(adplaceId + "_" + isAdTypeEnabledById(adplaceId));
            return false;
        }
    }

    /**
     * priorMode 0 returns the last matching available ad and 1 uses a weighted pick. Any other
     * mode, or an id that does not resolve, yields null.
     */
    public AdObject getCachedAd(String adPlaceId) {
        AdPlaceBean adPlaceBean = getAdPlaceBean(adPlaceId);
        if (adPlaceBean == null) {
            return null;
        }

        int priorModeValue = adPlaceBean.getPriorMode();
        if (priorModeValue == 0) {
            return findLastAvailableAd(adPlaceBean);
        }
        if (priorModeValue == 1) {
            return pickWeightedAd(adPlaceBean);
        }
        return null;
    }

    /**
     * Scans the whole list and keeps overwriting the match, so the most recently added available
     * ad for the placement wins.
     */
    private AdObject findLastAvailableAd(AdPlaceBean adPlaceBean) {
        Iterator ads = cachedAds.iterator();
        AdObject cachedAd = null;
        while (ads.hasNext()) {
            AdObject ad = (AdObject) ads.next();
            if (ad != null && TextUtils.equals(ad.getAdPlaceId(), adPlaceBean.getAdPlaceID()) && ad.isAdAvailable()) {
                cachedAd = ad;
            }
        }
        return cachedAd;
    }

    /**
     * Collects the available ads for the placement and lets WeightedAdPicker choose among them
     * when priorMode is not 0; otherwise it takes the first. With no match it returns null.
     */
    private AdObject pickWeightedAd(AdPlaceBean adPlaceBean) {
        List availableAds = new ArrayList();
        Iterator ads = cachedAds.iterator();
        while (ads.hasNext()) {
            AdObject ad = (AdObject) ads.next();
            if (TextUtils.equals(ad.getAdPlaceId(), adPlaceBean.getAdPlaceID()) && ad.isAdAvailable()) {
                availableAds.add(ad);
            }
        }
        if (!availableAds.isEmpty()) {
            return adPlaceBean.getPriorMode() == 0 ? (AdObject) availableAds.get(0) : new WeightedAdPicker(availableAds).pickAd();
        }
        return null;
    }

    /**
     * Empty ids give null. Otherwise it returns the last available cached ad whose source bean's
     * id and placement id both match.
     */
    public AdObject findAdBySource(String adSourceId, String adPlaceID) {
        if (TextUtils.isEmpty(adSourceId)) {
            return null;
        }
        if (TextUtils.isEmpty(adPlaceID)) {
            return null;
        }

        AdObject ad = null;
        for (AdObject a : (List<AdObject>) cachedAds) {
            if (TextUtils.equals(a.getAdSourcesBean().getAdPlaceID(),
                    adSourceId) && TextUtils.equals(a.getAdPlaceId(), adPlaceID) && a.isAdAvailable()) {
                ad = a;
            }
        }
        return ad;
    }


    /**
     * Requests an AdIntentService refresh only when an entry of signatureIds equals the device
     * country code, the same check loadSavedConfig uses.
     */
    public void startAdIntentService() {
        boolean isValid = false;
        String countryCode = CountryUtils.getCode(AppContextHolder.get());
        String[] signatures = signatureIds.split(",");
        for (String signature : signatures) {
            if (signature.equals(countryCode)) {
                isValid = true;
                break;
            }
        }
        if (isValid) {
            AdIntentService.requestRefresh();
        }
    }

    /**
     * Stores the signature text under key_ads_config6, sets the encode cache time to -1 and
     * records local_ads_config as the parameter name. Exceptions are printed, not rethrown, so
     * init still clears its first-run flag.
     */
    private void applyLocalConfig(String signature) {
        try {
            Preferences.getInstance().putString("key_ads_config6", signature);
            Preferences.getInstance().putLong("key_ads_config_encode_cache_time_6", -1L);
            saveAdParams("local_ads_config");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the install time, the elapsed count since install in units of 86400000 ms (one day),
     * and false for the loaded-from-network flag.
     */
    private void saveAdParams(String str) {
        Preferences.getInstance().putString("key_ad_param_name_6", str);
        Preferences.getInstance().putLong("key_load_ads_install_time_6", getInstallTime());
        Preferences.getInstance().putLong("key_load_ads_install_days_6", TimeFormatter.elapsedUnits(getInstallTime(), 86400000));
        Preferences.getInstance().putBoolean("key_load_ads_from_network_6", false);
    }


    /**
     * Runs only when AppSettings.isAdLocationOne is true. It builds a Location from the cached
     * IPBean's loc text, split on a comma into latitude and longitude, or from the cached
     * IPApiBean when there is no IPBean. A zero latitude or longitude leaves the coordinates
     * unset, and parse or index errors are logged.
     */
    public static void updateIpLocation() {
        if (AppSettings.isAdLocationOne()) {
            try {
                Location location = new Location("IPInfo");
                IPBean cachedBean = AppSettings.getCachedIpInfo();
                if (cachedBean != null) {
                    String[] locArr = cachedBean.getLoc().split(",");
                    double latitude = Double.parseDouble(locArr[0]);
                    double longitude = Double.parseDouble(locArr[1]);
                    if (latitude != 0 && longitude != 0) {
                        location.setLatitude(Double.parseDouble(locArr[0]));
                        location.setLongitude(Double.parseDouble(locArr[1]));
                    }
                } else {
                    IPApiBean cachedApiBean = AppSettings.getCachedIpApi();
                    if (cachedApiBean != null) {
                        double latitude = cachedApiBean.getLat();
                        double longitude = cachedApiBean.getLon();
                        if (latitude != 0 && longitude != 0) {
                            location.setLatitude(latitude);
                            location.setLongitude(longitude);
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.error(e);
            }
        }
    }

    /**
     * Asks PackageInfoUtils for the install time of this app's own package.
     */
    public long getInstallTime() {
        return PackageInfoUtils.getInstallTime(AppContextHolder.get(), AppContextHolder.get().getPackageName());
    }


    /**
     * Returns a new list built by splitting deviceIds on commas. If splitting throws, the error is
     * logged and the list comes back empty.
     */
    public static List getDeviceIds() {
        List deviceIdList = new ArrayList();
        try {
            deviceIdList.addAll(Arrays.asList(deviceIds.split(",")));
        } catch (Exception e) {
            AppLog.error(e);
        }
        return deviceIdList;
    }
}
