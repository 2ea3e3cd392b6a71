// Stand-in for the Google Mobile Ads SDK (NativeAd): a plain placeholder native ad whose texts are built from its unit id.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo;
    final AdListener adListener;
    boolean impressionRecorded;
    boolean destroyed;

    public NativeAd(String adUnitId, AdListener adListener, ResponseInfo responseInfo) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        this.responseInfo = responseInfo;
    }

    public String getHeadline() {
        return "Ad: " + adUnitId;
    }

    public String getBody() {
        return "Placeholder ad for unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Placeholder";
    }

    /** The placeholder has no icon. */
    public Image getIcon() {
        return null;
    }

    /** The placeholder has no images. */
    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
