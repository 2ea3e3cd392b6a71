package com.free.ads.config;

/**
 * One source of a place's waterfall, as it stands in the ads config JSON: the network
 * ("admob", "fb"), the format ("adv_nav" native, "int" interstitial, "reward", "adv_ban" banner),
 * the network's unit id, an on/off status, the screen it serves and a weight for weighted picks.
 */
public class AdSourcesBean {
    private String adPlaceID;
    private int adStatus;
    private String adSourceName;
    private String adFormatType;
    private String adScreen;
    private double adWeight;
    /** The size the ad is shown in when its screen is not "full" ("big" for the large native layout). */
    private String adSize;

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

    public String getAdSourceName() {
        return adSourceName;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdFormatType() {
        return adFormatType;
    }

    public void setAdFormatType(String adFormatType) {
        this.adFormatType = adFormatType;
    }

    public String getAdScreen() {
        return adScreen;
    }

    public void setAdScreen(String adScreen) {
        this.adScreen = adScreen;
    }

    public double getAdWeight() {
        return adWeight;
    }

    public void setAdWeight(double adWeight) {
        this.adWeight = adWeight;
    }

    public String getAdSize() {
        return adSize;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    @Override
    public String toString() {
        return "AdSourcesBean{adPlaceID='" + adPlaceID + "', adStatus=" + adStatus + ", adSourceName='" + adSourceName
                + "', adFormatType='" + adFormatType + "', adScreen='" + adScreen + "', adWeight=" + adWeight + '}';
    }
}
