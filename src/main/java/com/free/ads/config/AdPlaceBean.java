/*
 * Holds one place's settings as plain get/set fields; the is...Ads methods compare adPlaceID
 * against the six PLACE_ constants, so each returns true for exactly one id.
 */
package com.free.ads.config;

import java.util.List;

/**
 * One ad place of the ads config: its id, on/off status, display style, cache mode (0 = not
 * preloaded by AdsManager.loadCachedAds), prior mode (0 = last cached, 1 = weighted pick), whether
 * back closes its full-screen ad (isBack == 1) and its sources in waterfall order. The place id
 * decides which of AdsManager's per-type loading flags the place uses.
 */
public class AdPlaceBean {
    /**
     * Place ids as they appear in the config; a place whose id matches none of these makes every
     * is...Ads check false.
     */
    public static final String PLACE_LAUNCHER = "app_launch_full";
    public static final String PLACE_HOME = "home_banner_native";
    public static final String PLACE_CONNECT = "vpn_connection_status_full";
    public static final String PLACE_VPN_MSG = "connect_report_banner_native";
    public static final String PLACE_VPN_CLOSE = "vpn_disconnection_status_full";
    public static final String PLACE_WATCH_TO_CONNECT = "watch_ad_to_connect";

    private String adPlaceID;
    private int adStatus;
    private int adStyle;
    /**
     * Int fields default to 0 when never set, so a place without cacheMode or priorMode counts as
     * not preloaded and as last-cached.
     */
    private int cacheMode;
    private int priorMode;
    /**
     * Back closes the full-screen ad only when this is 1; any other value, including the default
     * 0, does not.
     */
    private int isBack;
    /**
     * May be null if the config gave no sources; the getter returns this same list, so changes
     * through it change the place.
     */
    private List<AdSourcesBean> adSources;

    public String getAdPlaceID() {
        return adPlaceID;
    }

    public void setAdPlaceID(String adPlaceID) {
        this.adPlaceID = adPlaceID;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public int getPriorMode() {
        return priorMode;
    }

    public void setPriorMode(int priorMode) {
        this.priorMode = priorMode;
    }

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public List<AdSourcesBean> getAdSources() {
        return adSources;
    }

    public void setAdSources(List<AdSourcesBean> adSources) {
        this.adSources = adSources;
    }

    /**
     * equals is called on the constant, so a null adPlaceID gives false instead of throwing.
     */
    public boolean isLauncherAds() {
        return PLACE_LAUNCHER.equals(adPlaceID);
    }

    public boolean isHomeAds() {
        return PLACE_HOME.equals(adPlaceID);
    }

    public boolean isConnectAds() {
        return PLACE_CONNECT.equals(adPlaceID);
    }

    public boolean isVpnMsgAds() {
        return PLACE_VPN_MSG.equals(adPlaceID);
    }

    public boolean isVpnCloseAds() {
        return PLACE_VPN_CLOSE.equals(adPlaceID);
    }

    public boolean isWatchToConnectAds() {
        return PLACE_WATCH_TO_CONNECT.equals(adPlaceID);
    }

    @Override
    public String toString() {
        // adSources is printed through each AdSourcesBean's own toString, which leaves out adSize.
        return "AdPlaceBean{adPlaceID='" + adPlaceID + "', adStatus=" + adStatus + ", adStyle=" + adStyle
                + ", cacheMode=" + cacheMode + ", priorMode=" + priorMode + ", isBack=" + isBack
                + ", adSources=" + adSources + '}';
    }
}
