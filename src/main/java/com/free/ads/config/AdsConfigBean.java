package com.free.ads.config;

import java.util.List;

/**
 * Root of the ads config JSON: the places and the time the config was last updated.
 */
public class AdsConfigBean {
    private List<AdPlaceBean> ads;
    private String lastUpdated;

    public List<AdPlaceBean> getAds() {
        return ads;
    }

    public void setAds(List<AdPlaceBean> ads) {
        this.ads = ads;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
