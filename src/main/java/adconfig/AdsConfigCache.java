package adconfig;

import android.text.TextUtils;

import com.free.ads.config.AdPlaceBean;
import com.free.ads.config.AdsConfigBean;

import json.JsonUtils;
import logging.AppLog;
import util.Preferences;

/**
 * Freshness and validity of the stored ads config. A config downloaded less than
 * CACHE_VALID_MS ago is kept; the built-in one (cache time -1) never counts as fresh.
 */
public final class AdsConfigCache {
    public static final long CACHE_VALID_MS = 6 * 60 * 60 * 1000L;

    private AdsConfigCache() {
    }

    public static boolean isCacheValid() {
        long cacheTime = Preferences.getInstance().getLong("key_ads_config_encode_cache_time_6", -1L);
        if (cacheTime <= 0) {
            return false;
        }
        long age = System.currentTimeMillis() - cacheTime;
        return age >= 0 && age < CACHE_VALID_MS
                && !TextUtils.isEmpty(Preferences.getInstance().getString("key_ads_config6"));
    }

    /**
     * A config is valid when it parses and has at least one place, each with an id.
     */
    public static boolean isValidConfig(String json) {
        try {
            AdsConfigBean bean = JsonUtils.fromJson(json, AdsConfigBean.class);
            if (bean == null || bean.getAds() == null || bean.getAds().isEmpty()) {
                return false;
            }
            for (AdPlaceBean place : bean.getAds()) {
                if (place == null || TextUtils.isEmpty(place.getAdPlaceID())) {
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            AppLog.error(e, "invalid ads config");
            return false;
        }
    }
}
