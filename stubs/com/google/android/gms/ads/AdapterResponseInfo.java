// Stand-in for the Google Mobile Ads SDK (AdapterResponseInfo): the ad source that filled a placeholder ad.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    private final String adSourceId;
    private final String adSourceInstanceId;
    private final AdError adError;

    AdapterResponseInfo(String adSourceId, String adSourceInstanceId, AdError adError) {
        this.adSourceId = adSourceId;
        this.adSourceInstanceId = adSourceInstanceId;
        this.adError = adError;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getAdSourceInstanceId() {
        return adSourceInstanceId;
    }

    public AdError getAdError() {
        return adError;
    }
}
