/*
 * Static accessors over the shared Preferences store for app settings: cached results from two IP
 * lookup services, the service hosts, ad and privacy flags, version gating, locale, app
 * allow-lists and the user's country. IP results are stored as JSON text and turned back into bean
 * objects with a Json codec obtained from Koin, so the save and get calls for one service must use
 * the same key. getUserCountry draws on several of these settings in turn: a test override, the
 * telephony country, the two cached IP results, then the device locale. Each call reads or writes
 * Preferences directly, and the class itself holds no state.
 */
package app.base3;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.free.base.bean.IPApiBean;
import com.free.base.bean.IPBean;

import kotlinx.serialization.json.Json;
import org.koin.java.KoinJavaComponent;
import kotlin.Lazy;
import app.util.AppContextHolder;
import com.blankj.utilcode.util.AppUtils;
import util.Preferences;

import java.util.Locale;

public abstract class AppSettings {
    public static IPApiBean getCachedIpApi() {
        // The codec is injected lazily and is resolved only when getValue runs, which happens only
        // if a cached string exists.
        Lazy codecContext = KoinJavaComponent.inject(Json.class);
        try {
            String json = getCachedIpApiJson();
            // An empty or absent cache returns null without using the codec; a parse failure is
            // printed and also returns null, so callers must handle null in both cases.
            if (!TextUtils.isEmpty(json)) {
                return IPApiBean.Companion.fromJson((Json) codecContext.getValue(), json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveIpApiInfo(IPApiBean apiBean) {
        Lazy codecContext = KoinJavaComponent.inject(Json.class);
        // Written under the same key that getCachedIpApiJson reads; changing one key without the
        // other would make the cache look empty.
        Preferences.getInstance().putString("pref_last_ip_api_key_3", IPApiBean.Companion.toJson((Json) codecContext.getValue(), apiBean));
    }

    public static String getCachedIpApiJson() {
        return Preferences.getInstance().getString("pref_last_ip_api_key_3");
    }

    public static String getIpApiUrl() {
        // Appends "/json" to whatever getIpApiHost returns, whether a stored override or the
        // default.
        return getIpApiHost() + "/json";
    }

    /** Address of the ipinfo service; a setting, so runs and tests point it at this machine. */
    public static String getIpInfoHost() {
        return Preferences.getInstance().getString("pref_ip_info_host", "http://ipinfo.io");
    }

    /** Address of the ip-api service; a setting like the ipinfo one. */
    public static String getIpApiHost() {
        return Preferences.getInstance().getString("pref_ip_api_host", "http://ip-api.com");
    }

    public static IPBean getCachedIpInfo() {
        Lazy codecContext = KoinJavaComponent.inject(Json.class);
        try {
            String json = getCachedIpInfoJson();
            if (!TextUtils.isEmpty(json)) {
                // Same pattern as getCachedIpApi, applied to the ipinfo result that saveIpInfo
                // stores.
                return IPBean.Companion.fromJson((Json) codecContext.getValue(), json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveIpInfo(IPBean apiBean) {
        Lazy codecContext = KoinJavaComponent.inject(Json.class);
        // Must stay on the key read by getCachedIpInfoJson, or cached lookups are never found.
        Preferences.getInstance().putString("pref_last_ip_info_key_3", IPBean.Companion.toJson((Json) codecContext.getValue(), apiBean));
    }

    public static String getCachedIpInfoJson() {
        return Preferences.getInstance().getString("pref_last_ip_info_key_3");
    }

    public static String getIpInfoUrl() {
        // On API level 21 and above the stored ipinfo host is used, with an https default that
        // differs from getIpInfoHost's default; below 21 a fixed http address is returned and any
        // stored host is ignored.
        if (Build.VERSION.SDK_INT >= 21) {
            return Preferences.getInstance().getString("pref_ip_info_host", "https://ipinfo.io") + "/json";
        } else {
            return "http://ipinfo.io/json";
        }
    }

    public static boolean isVideoAdsMuted() {
        return Preferences.getInstance().getBoolean("key_video_ads_mute");
    }

    public static boolean isPrivacyAgreed() {
        return Preferences.getInstance().getBoolean("key_agree_privacy");
    }

    public static void setPrivacyAgreed(boolean b) {
        Preferences.getInstance().putBoolean("key_agree_privacy", b);
    }

    public static boolean isAdLocationOne() {
        // True when the stored location is 1, which is also the value read when nothing has been
        // saved.
        return getAdLocation() == 1;
    }

    public static void setAdLocation(int adLocation) {
        Preferences.getInstance().putInt("pref_key_ad_location", adLocation);
    }

    public static int getAdLocation() {
        return Preferences.getInstance().getInt("pref_key_ad_location", 1);
    }

    public static boolean isLoadTestAds() {
        return Preferences.getInstance().getBoolean("key_load_test_ads");
    }

    public static void setLoadTestAds(boolean isLoadTestAds) {
        Preferences.getInstance().putBoolean("key_load_test_ads", isLoadTestAds);
    }

    public static void setMinVersion(int version) {
        Preferences.getInstance().putInt("key_min_version", version);
    }

    public static int getMinVersion() {
        return Preferences.getInstance().getInt("key_min_version");
    }

    public static boolean isBelowMinVersion() {
        // -1 means no minimum is set. Example: a minimum of 120 with installed version code 118
        // gives true, and a minimum of 118 with version 120 gives false.
        int minVersion = getMinVersion();
        return minVersion != -1 && AppUtils.getAppVersionCode() < minVersion;
    }

    public static boolean isForceLoadAdParam() {
        return Preferences.getInstance().getBoolean("key_force_load_adparam3_when_language_change");
    }

    public static void setForceLoadAdParam(boolean isLoadTestAds) {
        Preferences.getInstance().putBoolean("key_force_load_adparam3_when_language_change", isLoadTestAds);
    }

    public static void setLocaleLanguageCode(String code) {
        Preferences.getInstance().putString("key_locale_language_code", code);
    }

    public static String getLocaleLanguageCode() {
        return Preferences.getInstance().getString("key_locale_language_code");
    }

    public static void setUserCountryTest(String country) {
        Preferences.getInstance().putString("key_user_country_test", country);
    }

    public static String getUserCountryTest() {
        return Preferences.getInstance().getString("key_user_country_test");
    }

    public static void setFirstTimeSubscription(int subscription) {
        Preferences.getInstance().putInt("key_first_time_subscription", subscription);
    }

    public static int getFirstTimeSubscription() {
        // Reads 1 when nothing is stored.
        return Preferences.getInstance().getInt("key_first_time_subscription", 1);
    }

    public static boolean isGuideFirstOpen() {
        // Defaults to true, so a fresh install reads as a first open; no method in this class
        // stores this key.
        return Preferences.getInstance().getBoolean("key_guide_first_open", true);
    }

    public static void setLongPressShowAds(boolean show) {
        Preferences.getInstance().putBoolean("key_long_press_show_ads_status", show);
    }

    public static boolean isLongPressShowAds() {
        return Preferences.getInstance().getBoolean("key_long_press_show_ads_status");
    }

    public static int getShowMsgIntervalDebug() {
        return Preferences.getInstance().getInt("key_show_msg_interval_debug");
    }

    public static void setShowMsgIntervalDebug(int t) {
        Preferences.getInstance().putInt("key_show_msg_interval_debug", t);
    }

    // Two-letter upper-case country of the SIM, else of the network; null if neither is known
    public static String getSimCountry() {
        TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String simCountry = tm.getSimCountryIso();
            // Only two-letter codes are accepted; any other value falls through to the network
            // check.
            if (!TextUtils.isEmpty(simCountry) && simCountry.length() == 2) {
                return simCountry.toUpperCase(Locale.ENGLISH);
            }
            // CDMA phones skip the network country and go straight to null.
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = tm.getNetworkCountryIso();
                if (!TextUtils.isEmpty(networkCountry) && networkCountry.length() == 2) {
                    return networkCountry.toUpperCase(Locale.ENGLISH);
                }
            }
        }
        return null;
    }

    public static String getCountry2() {
        // The ipinfo country is preferred; the ip-api countryCode is consulted only when the first
        // is missing or empty, and the result is null when neither cache holds a value.
        String country = null;
        IPBean ip = getCachedIpInfo();
        if (ip != null) {
            country = ip.getCountry();
        }
        if (TextUtils.isEmpty(country)) {
            IPApiBean apiBean = getCachedIpApi();
            if (apiBean != null) {
                country = apiBean.getCountryCode();
            }
        }
        return country;
    }

    public static String getUserCountry() {
        // Each later source is tried only while the result is still empty, so the first non-empty
        // one wins and a stored test country overrides everything else.
        String country = getUserCountryTest();
        if (TextUtils.isEmpty(country)) {
            country = getSimCountry();
        }
        if (TextUtils.isEmpty(country)) {
            country = getCountry2();
        }
        if (TextUtils.isEmpty(country)) {
            // Last resort. Locale.getCountry returns an empty string rather than null when no
            // country is set, so the final result can still be empty.
            country = Locale.getDefault().getCountry();
        }
        return country;
    }

    public static boolean isAllowAllApps() {
        // Defaults to true, so all apps are allowed until false is stored.
        return Preferences.getInstance().getBoolean("key_if_allowed_all_apps_6", true);
    }

    public static void setAllowAllApps(boolean allow) {
        Preferences.getInstance().putBoolean("key_if_allowed_all_apps_6", allow);
    }

    public static String getAllowAppList() {
        return Preferences.getInstance().getString("key_allow_app_list_6");
    }

    public static void setAllowAppList(String allowApps) {
        Preferences.getInstance().putString("key_allow_app_list_6", allowApps);
    }

    public static String getAutoAddPkgList() {
        return Preferences.getInstance().getString("key_auto_add_pkg_list_6");
    }

    public static boolean isGmsExcluded() {
        return Preferences.getInstance().getBoolean("key_exclude_proxy_gms_6");
    }

    public static void clearAllowAppList() {
        // Removes the key instead of storing an empty value, so later reads see it as absent.
        Preferences.getInstance().remove("key_allow_app_list_6");
    }

    public static boolean isNotSpendLoadSuccess() {
        return Preferences.getInstance().getBoolean("key_not_spend_load_success");
    }

    public static void saveDefaultLocale() {
        // Stores the current default language only when no code is stored yet; a code that is
        // already stored is kept.
        if (TextUtils.isEmpty(getLocaleLanguageCode())) {
            AppSettings.setLocaleLanguageCode(Locale.getDefault().getLanguage());
        }
    }

    public static boolean isNotSpend() {
        return Preferences.getInstance().getBoolean("key_not_spend");
    }

}
